package com.dorviria.radarx.app

/**
 * Results are fixed at construction, while the rest of the state is read at invocation.
 */
private class LoadResultsSetResults(
    private val results: List<PlaceResult>,
    private val machine: AppMachine
) : () -> AppOutput {
    override fun invoke(): AppOutput = machine.state.copy(
        placeResults = results
    )
}
