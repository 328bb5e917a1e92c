package com.dorviria.radarx.app

/**
 * Copies the state current at invocation, changing just the results-loading flag.
 */
internal class LoadResultsSetFlag(private val machine: AppMachine) : () -> AppOutput {
    override fun invoke(): AppOutput = machine.state.copy(
        isResultsLoading = true
    )
}
