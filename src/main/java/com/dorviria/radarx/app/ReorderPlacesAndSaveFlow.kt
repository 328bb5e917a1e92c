/*
 * Reads the settings and moves one place to a new index in a copy of the list. It then either
 * saves the changed settings through the machine or emits a state output with the old settings and
 * the new order. A failed read emits an error output.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.DomainError
import com.dorviria.radarx.domain.Either
import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.Right
import com.dorviria.radarx.domain.entity.AppSettings
import com.dorviria.radarx.domain.entity.Place
import kotlinx.coroutines.flow.FlowCollector

class ReorderPlacesAndSaveFlow(
  private val machine: AppMachine,
  private val fromPosition: Int,
  private val toPosition: Int,
  private val shouldSave: Boolean
) {
  suspend operator fun invoke(collector: FlowCollector<() -> AppOutput>) {
    val result: Either<DomainError, AppSettings> = machine.deviceRepository.getSettings()
    when (result) {
      is Left -> collector.emit(ReorderPlacesErrorOutput(result.value))

      is Right -> {
        val settings: AppSettings = result.value
        // Move the place at fromPosition to toPosition
        val updatedPlaces: MutableList<Place> = settings.places.toMutableList()
        val place: Place = updatedPlaces[fromPosition]
        updatedPlaces.removeAt(fromPosition)
        // Removal shifts later items left before the insert, so [A, B, C] moved from 0 to 2
        // becomes [B, C] then [B, C, A].
        updatedPlaces.add(toPosition, place)
        if (shouldSave) {
          machine.saveAppSettings(settings.copy(places = updatedPlaces)).collect(collector)
        } else {
          collector.emit(ReorderPlacesStateOutput(settings, updatedPlaces, machine))
        }
      }
    }
  }
}
