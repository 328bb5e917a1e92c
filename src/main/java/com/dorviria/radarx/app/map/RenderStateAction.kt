/*
 * Passes each state to the fragment's render with its current binding, which must then be
 * non-null.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.AppState

class RenderStateAction(
    private val fragment: MapFragment,
    private val map: WeatherMap
) {
    suspend operator fun invoke(state: AppState) =
        fragment.render(fragment.binding!!, map, state)
}
