/*
 * State update that clears the place name loading flag when invoked.
 */
package com.dorviria.radarx.app

internal class PlaceNameIdleUpdate(
    private val machine: AppMachine,
) : () -> AppOutput {
    override fun invoke(): AppOutput =
        machine.state.copy(isPlaceNameLoading = false)
}
