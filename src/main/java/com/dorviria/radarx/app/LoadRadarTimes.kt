/*
 * Fetches radar layer times from the map repository and emits state thunks. The first raises the
 * loading flag; a later one lowers it and either stores the times or is followed by an error
 * effect.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.Right
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<() -> AppOutput>.loadRadarTimesAction(machine: AppMachine) {
    // Each thunk reads machine.state only when invoked, so it copies whatever state is current
    // then.
    emit {
        machine.state.copy(
            isRadarTimesLoading = true
        )
    }
    when (val result = machine.mapRepository.getRadarLayerTimes()) {
        is Left -> {
            emit {
                machine.state.copy(
                    isRadarTimesLoading = false
                )
            }
            emit { AppEffect.OpenError("Unable to get map layers") }
        }
        is Right -> {
            val times = result.value
            emit {
                machine.state.copy(
                    radarTimes = times,
                    isRadarTimesLoading = false
                )
            }
        }
    }
}
