/*
 * Passes each effect to the fragment's react with its current binding, which must then be
 * non-null.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.AppEffect

class ReactEffectAction(
    private val fragment: MapFragment,
    private val map: WeatherMap
) {
    suspend operator fun invoke(effect: AppEffect) =
        fragment.react(fragment.binding!!, map, effect)
}
