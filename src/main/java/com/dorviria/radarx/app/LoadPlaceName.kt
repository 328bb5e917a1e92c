/*
 * Asks the places repository for the name at the given coordinates and emits deferred outputs in
 * order: loading first, then either a coords update plus an error effect or a result update, and
 * finally idle.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.Right
import com.dorviria.radarx.domain.entity.Place
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<() -> AppOutput>.loadPlaceName(
    machine: AppMachine,
    coords: Place.Coords
) {
    emit(PlaceNameLoadingUpdate(machine))
    val result = machine.placesRepository.getPlaceName(coords)
    when (result) {
        is Left -> {
            emit(PlaceNameCoordsUpdate(machine, coords, this))
            emit(PlaceNameErrorEffect(result.value))
        }
        is Right -> emit(PlaceNameResultUpdate(result.value, machine, coords, this))
    }
    // This runs after either branch, so loading is always closed.
    emit(PlaceNameIdleUpdate(machine))
}
