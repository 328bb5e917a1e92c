/*
 * Returns a copy of the machine's state with only conditions set to null, keeping the alert,
 * outlook and forecast lists.
 */
package com.dorviria.radarx.app

internal class ResetWeatherState(private val machine: AppMachine) : () -> AppOutput {
	override fun invoke(): AppOutput {
		val state =
			machine.state.copy(
				conditions = null
			)

		return state
	}
}
