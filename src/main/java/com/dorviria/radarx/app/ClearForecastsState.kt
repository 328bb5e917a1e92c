/*
 * Returns a copy of the machine's current state with an empty forecasts list and all other fields
 * unchanged.
 */
package com.dorviria.radarx.app

internal class ClearForecastsState(private val machine: AppMachine) : () -> AppOutput {
	override fun invoke(): AppOutput {
		val state = machine.state.copy(forecasts = emptyList())

		return state
	}
}
