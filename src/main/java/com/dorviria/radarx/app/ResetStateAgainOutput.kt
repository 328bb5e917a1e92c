/*
 * Copies the machine's state at invocation with place-coordinate loading turned off.
 */
package com.dorviria.radarx.app

class ResetStateAgainOutput(private val machine: AppMachine) : () -> AppOutput {
    override operator fun invoke(): AppOutput = machine.state.copy(
            isPlaceCoordsLoading = false
            )
}
