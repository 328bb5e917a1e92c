package com.dorviria.radarx.app

/**
 * Lowers the no-match flag on the state current at invocation time.
 */
private class LoadResultsResetResults(private val machine: AppMachine) : () -> AppOutput {
    override fun invoke(): AppOutput = machine.state.copy(
        noMatchingPlaces = false
    )
}
