package com.dorviria.radarx.app

/**
 * Reads machine.state when invoked, so it empties results on the latest state.
 */
private class LoadResultsClearResultsOnError(private val machine: AppMachine) : () -> AppOutput {
    override fun invoke(): AppOutput = machine.state.copy(
        placeResults = emptyList()
    )
}
