package com.dorviria.radarx.app

/**
 * Copies the state current at invocation, changing just the no-match flag.
 */
private class LoadResultsSetFlag(private val machine: AppMachine) : () -> AppOutput {
    override fun invoke(): AppOutput = machine.state.copy(
        noMatchingPlaces = true
    )
}
