/*
 * Yields a copy of the machine's state at invocation time, with the results emptied.
 */
package com.dorviria.radarx.app

internal class LoadResultsClearResultsOnError(private val machine: AppMachine) : () -> AppOutput {
    override fun invoke(): AppOutput = machine.state.copy(
        results = emptyList()
    )
}
