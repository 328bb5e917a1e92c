package com.dorviria.radarx.app

import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.Right
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<() -> AppOutput>.loadRadarTimes(machine: AppMachine) {
    // Lambdas copy machine.state when invoked, not when emitted, so each builds on the
    // then-current state.
    emit {
        machine.state.copy(
            loadingRadarTimes = true
        )
    }
    when (val result = machine.mapRepository.getRadarLayerTimes()) {
        is Left -> {
            // Failure also clears the loading flag before reporting the error.
            emit {
                machine.state.copy(
                    loadingRadarTimes = false
                )
            }
            emit { AppEffect.OpenError("Unable to get map layers") }
        }
        is Right -> {
            val times = result.value
            emit {
                machine.state.copy(
                    times = times,
                    loadingRadarTimes = false
                )
            }
        }
    }
}
