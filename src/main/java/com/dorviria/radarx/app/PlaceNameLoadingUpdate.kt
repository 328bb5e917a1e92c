/*
 * State update that sets the place name loading flag when invoked.
 */
package com.dorviria.radarx.app

internal class PlaceNameLoadingUpdate(
    private val machine: AppMachine,
) : () -> AppOutput {

    override fun invoke(): AppOutput =
        machine.state.copy(isPlaceNameLoading = true)
}
