/*
 * Saves the place's coordinates as the last ones, emits state with this place, then loads place
 * and weather info, in that order.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Place
import kotlinx.coroutines.flow.FlowCollector

class SetCoordsAndLoadPlaceAndWeatherInfoFlow(val machine: AppMachine, val place: Place) {
  suspend operator fun invoke(collector: FlowCollector<() -> AppOutput>) {
    machine.saveLastCoords(place.coords).collect(collector)
    collector.emit(SetCoordsStateOutput(this))
    machine.loadPlaceAndWeatherInfo(place).collect(collector)
  }
}
