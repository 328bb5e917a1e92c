package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

/**
 * The state copy reads machine.state only when its lambda is invoked.
 */
internal suspend inline fun FlowCollector<() -> AppOutput>.closeSearchAction(machine: AppMachine) {
    // Clear the search results first, then close the search view.
    emit { machine.state.copy(results = emptyList()) }
    emit { AppEffect.CloseSearch }
}
