/*
 * A stateless thunk that returns the hide-no-results effect each time it is invoked.
 */
package com.dorviria.radarx.app

internal object LoadResultsHideNoResults : () -> AppOutput {
    override fun invoke(): AppOutput = AppEffect.HideNoResults
}
