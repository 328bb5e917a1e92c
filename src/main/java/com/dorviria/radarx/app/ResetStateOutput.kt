/*
 * Copies the machine's state, read when invoked, with coordinate loading set false.
 */
package com.dorviria.radarx.app

class ResetStateOutput(private val machine: AppMachine) : () -> AppOutput {
    override operator fun invoke(): AppOutput = machine.state.copy(
            isPlaceCoordsLoading = false
    )
}
