package com.dorviria.radarx.app

/**
 * Empties alerts only; an empty list, never null, means no alerts.
 */
internal class ClearAlertsState(private val machine: AppMachine) : () -> AppOutput {
	override fun invoke(): AppOutput {
		val state = machine.state.copy(nwsAlerts = emptyList())

		return state
	}
}
