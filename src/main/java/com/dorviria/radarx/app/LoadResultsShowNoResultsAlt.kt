/*
 * A stateless thunk that returns the show-no-results effect each time it is invoked.
 */
package com.dorviria.radarx.app

internal object LoadResultsShowNoResultsAlt : () -> AppOutput {
    override fun invoke(): AppOutput = AppEffect.ShowNoResults
}
