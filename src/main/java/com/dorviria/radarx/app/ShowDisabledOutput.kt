/*
 * Same output as the denied case: the state read at invocation, with only isLocationAvailable
 * cleared.
 */
package com.dorviria.radarx.app

/**
 * Written for the join, as no file held it: location is disabled on the device, so the device
 * location is not available.
 */
internal class ShowDisabledOutput(private val machine: AppMachine) : () -> AppOutput {
    override fun invoke(): AppOutput = machine.state.copy(isLocationAvailable = false)
}
