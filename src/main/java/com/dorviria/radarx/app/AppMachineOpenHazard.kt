package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Hazard

import kotlinx.coroutines.flow.FlowCollector

/**
 * The state is emitted before the effect, so selectedHazards holds the hazard by then.
 */
suspend fun FlowCollector<() -> AppOutput>.emitOpenHazard(machine: AppMachine, hazard: Hazard) {
    emit { machine.state.copy(selectedHazards = listOf(hazard)) }
    emit { AppEffect.OpenHazard }
}
