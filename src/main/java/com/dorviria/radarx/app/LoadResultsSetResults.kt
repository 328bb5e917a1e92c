/*
 * Yields the machine's state current at invocation, with the results replaced by the list captured
 * at construction.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Place

internal class LoadResultsSetResults(
    private val results: List<Place.Name>,
    private val machine: AppMachine
) : () -> AppOutput {
    override fun invoke(): AppOutput = machine.state.copy(
        results = results
    )
}
