/*
 * Emits a state update that flips isAnimating, based on the machine's state at the time the output
 * is invoked.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<() -> AppOutput>.emitToggleAnimation(
    machine: AppMachine
) {
    emit {
        machine.state.copy(isAnimating = machine.state.isAnimating.not())
    }
}
