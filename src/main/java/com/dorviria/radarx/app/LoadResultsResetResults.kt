package com.dorviria.radarx.app

/**
 * Lowers the results-loading flag on the state current at invocation time.
 */
internal class LoadResultsResetResults(private val machine: AppMachine) : () -> AppOutput {
    override fun invoke(): AppOutput = machine.state.copy(
        isResultsLoading = false
    )
}
