/*
 * Invoked later, it copies the state current then, changing only isLocationAvailable to false.
 */
package com.dorviria.radarx.app

/**
 * Written for the join, as no file held it: location permission is denied, so the device location
 * is not available.
 */
internal class ShowDeniedOutput(private val machine: AppMachine) : () -> AppOutput {
    override fun invoke(): AppOutput = machine.state.copy(isLocationAvailable = false)
}
