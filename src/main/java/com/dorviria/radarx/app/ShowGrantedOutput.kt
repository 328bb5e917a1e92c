/*
 * Invoked later, it copies the state current then with isLocationAvailable set true, the reverse
 * of the denied and disabled outputs.
 */
package com.dorviria.radarx.app

/**
 * Written for the join, as no file held it: location permission is granted, so the device location
 * can be used (the locate button and the default-location setting show).
 */
internal class ShowGrantedOutput(private val machine: AppMachine) : () -> AppOutput {
    override fun invoke(): AppOutput = machine.state.copy(isLocationAvailable = true)
}
