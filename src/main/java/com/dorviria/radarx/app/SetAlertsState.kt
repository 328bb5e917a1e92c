/*
 * Copies the machine's state as it is at call time, not at construction, and replaces its alerts
 * with the given list.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Alert

internal class SetAlertsState(private val machine: AppMachine,
							 private val alerts: List<Alert>) : () -> AppOutput {
	override fun invoke(): AppOutput {
		val state = machine.state.copy(alerts = alerts)

		return state
	}
}
