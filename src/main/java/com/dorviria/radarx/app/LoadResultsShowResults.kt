/*
 * A stateless thunk that returns the show-results effect each time it is invoked.
 */
package com.dorviria.radarx.app

internal object LoadResultsShowResults : () -> AppOutput {
    override fun invoke(): AppOutput = AppEffect.ShowResults
}
