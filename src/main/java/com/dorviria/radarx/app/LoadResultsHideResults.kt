/*
 * A stateless thunk that returns the hide-results effect each time it is invoked.
 */
package com.dorviria.radarx.app

internal object LoadResultsHideResults : () -> AppOutput {
    override fun invoke(): AppOutput = AppEffect.HideResults
}
