/*
 * Returns a copy of the machine's state with conditions set to null and the alerts, outlooks and
 * forecasts lists emptied.
 */
package com.dorviria.radarx.app

internal class ClearWeatherState(private val machine: AppMachine) : () -> AppOutput {
	override fun invoke(): AppOutput {
		val state =
			machine.state.copy(
				conditions = null,
				alerts = emptyList(),
				outlooks = emptyList(),
				forecasts = emptyList()
			)

		return state
	}
}
