/*
 * Copies the machine's state at invocation, marking place coordinates as loading.
 */
package com.dorviria.radarx.app

class LocationFlagOutput(private val machine: AppMachine) : () -> AppOutput {
    override operator fun invoke(): AppOutput = machine.state.copy(isPlaceCoordsLoading = true)
}
