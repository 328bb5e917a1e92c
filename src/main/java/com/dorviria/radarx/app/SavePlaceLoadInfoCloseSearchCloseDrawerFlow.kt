/*
 * Closes search and drawer, then looks up a place by name, all into one collector. On success it
 * emits the place into state, closes the places modal, saves the place to settings, and finally
 * sets coordinates and loads place and weather info. A failed lookup emits only an error after the
 * two close steps.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.DomainError
import com.dorviria.radarx.domain.Either
import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.Right
import com.dorviria.radarx.domain.entity.Place
import kotlinx.coroutines.flow.FlowCollector

class SavePlaceLoadInfoCloseSearchCloseDrawerFlow(
  val machine: AppMachine,
  private val name: Place.Name
) {
  suspend operator fun invoke(collector: FlowCollector<() -> AppOutput>) {
    machine.closeSearch().collect(collector)
    machine.closeDrawer().collect(collector)
    val result: Either<DomainError, Place> = machine.placesRepository.getPlace(name.value)
    val place: Place
    when (result) {
      is Left -> {
        collector.emit(SavePlaceErrorOutput(result.value))
        // After a failed lookup nothing is saved or loaded.
        return
      }

      is Right -> {
        place = result.value
        collector.emit(SavePlaceFoundOutput(place, this, collector))
      }
    }
    collector.emit(SavePlaceStateOutput(this))
    machine.savePlaceToAppSettings(place).collect(collector)
    machine.setCoordsAndLoadPlaceAndWeatherInfo(place).collect(collector)
  }
}
