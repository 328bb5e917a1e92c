package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.AppSettings
import com.dorviria.radarx.domain.entity.Place

/**
 * Settings come from the captured it, not the machine's state, with places replaced by
 * reorderedPlaces.
 */
internal class ReorderPlacesStateOutput(
    private val it: AppSettings,
    private val reorderedPlaces: List<Place>,
    private val machine: AppMachine,
) : () -> AppOutput {
    // The machine's state is read when the output is invoked, not when it is created.
    override fun invoke(): AppOutput =
        machine.state.copy(
            settings = it.copy(places = reorderedPlaces),
        )
}
