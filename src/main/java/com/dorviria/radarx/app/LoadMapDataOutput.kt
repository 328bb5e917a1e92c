/*
 * Reusable output builder that, when invoked, clears the map-data error flag on current state.
 */
package com.dorviria.radarx.app

internal class LoadMapDataOutput(
    private val appMachine: AppMachine
) : () -> AppOutput {
    override fun invoke(): AppOutput {
        return appMachine.state.copy(
            isMapDataError = false
        )
    }
}
