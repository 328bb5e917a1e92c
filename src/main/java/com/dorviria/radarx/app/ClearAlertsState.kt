/*
 * Returns a copy of the machine's current state with the alerts list emptied.
 */
package com.dorviria.radarx.app

internal class ClearAlertsState(private val machine: AppMachine) : () -> AppOutput {
	override fun invoke(): AppOutput {
		val state = machine.state.copy(alerts = emptyList())

		return state
	}
}
