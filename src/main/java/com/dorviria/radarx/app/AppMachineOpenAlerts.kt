/*
 * Loads alerts for a coordinate pair, emitting a loading state and the OpenAlerts effect, then
 * either an error effect or the fetched hazards. The scope of each run is kept on the machine, so
 * the next call cancels it before starting.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.Right
import com.dorviria.radarx.domain.entity.Place

import java.util.concurrent.CancellationException

import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<() -> AppOutput>.openAlertsLoadAlertsStep(machine: AppMachine, coords: Place.Coords) {
    // Stop any alerts load that is still running
    machine.alertsScope?.cancel()

    try {
        coroutineScope {
            // Saved so that a later call's cancel at the top stops this run.
            machine.alertsScope = this

            // Each lambda reads machine.state only when invoked, so the copy builds on whatever
            // state is current at that moment.
            emit {
                machine.state.copy(
                    isSelectedHazardsLoading = true,
                    selectedHazards = emptyList()
                )
            }

            emit { AppEffect.OpenAlerts }

            when (val either = machine.infoRepository.getAlerts(coords)) {
                is Left -> {
                    val error = either.value
                    // Loading is cleared before the error is shown, and the hazard list stays
                    // empty.
                    emit { machine.state.copy(isSelectedHazardsLoading = false) }
                    emit { AppEffect.OpenError(error.message) }
                }
                is Right -> {
                    val value = either.value
                    emit {
                        machine.state.copy(
                            isSelectedHazardsLoading = false,
                            selectedHazards = value
                        )
                    }
                }
            }
        }
    } catch (_: CancellationException) {
        // A newer load cancelled this one
    }
}
