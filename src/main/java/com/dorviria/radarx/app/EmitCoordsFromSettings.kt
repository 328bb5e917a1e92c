/*
 * Picks a starting place from saved settings and runs the machine's coordinate-and-weather load
 * for it, forwarding that flow's outputs into this collector. It then emits a completion output.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.AppSettings
import com.dorviria.radarx.domain.entity.Place
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<() -> AppOutput>.emitCoordsFromSettings(
    machine: AppMachine,
    settings: AppSettings?
) {
    // order:
    // 1. places
    // 2. lastCoords
    // 3. default
    val lastCoords = settings?.lastCoords
    val places = settings?.places
    // The first saved place wins even when lastCoords is also set. A null or empty places list
    // falls through to lastCoords, and then to the default place.
    if (settings != null && places != null && places.isNotEmpty()) {
        machine.setCoordsAndLoadPlaceAndWeatherInfo(place = places.first())
            .collect(this)
    } else if (lastCoords != null) {
        machine.setCoordsAndLoadPlaceAndWeatherInfo(
            place = Place(
                lastCoords,
                null
            )
        )
            .collect(this)
    } else {
        machine.setCoordsAndLoadPlaceAndWeatherInfo(place = Place.DEFAULT)
            .collect(this)
    }

    // This is emitted only after the chosen load flow has been fully collected, so it always
    // follows that flow's outputs.
    emit(SetCoordsFromSettingsOutput(machine = machine))
}
