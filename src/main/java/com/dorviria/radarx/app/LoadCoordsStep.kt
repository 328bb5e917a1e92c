/*
 * Finds the coordinates for a load and sends every output through the one collector, so emission
 * order is the order the state sees. Outputs go out before and after the device lookup, then the
 * Either result picks the path.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.Right
import com.dorviria.radarx.domain.entity.AppSettings
import com.dorviria.radarx.domain.entity.Place
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Written for the join, as no file held it (loadSettingsAndCoordsAndInfoAction calls it inside its
 * coroutineScope). The scope is kept as coordsScope, so a newer load or a picked place cancels it.
 * The device location (a fresh one after LocateClick) becomes the place, and its name and weather
 * load; without a location the place comes from the settings.
 */
internal suspend fun CoroutineScope.LoadCoordsStep(
    machine: AppMachine,
    collector: FlowCollector<() -> AppOutput>,
    settings: AppSettings?,
) {
    machine.coordsScope = this
    collector.emit(LocationFlagOutput(machine))
    val coords = machine.deviceRepository.getCoords(forceUpdate = machine.isForceUpdateCoords)
    collector.emit(ResetStateAgainOutput(machine))
    when (coords) {
        is Left -> {
            // The error goes out before the fallback, so it shows even when the settings supply a
            // place.
            collector.emit(OpenErrorOutput(coords.value))
            machine.setCoordsFromSettings(settings).collect(collector)
        }
        is Right -> {
            // A Right carries coordinates only, hence the null name.
            machine.setCoordsAndLoadPlaceAndWeatherInfo(Place(coords = coords.value, name = null)).collect(collector)
        }
    }
}
