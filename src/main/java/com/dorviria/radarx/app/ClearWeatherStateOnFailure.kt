/*
 * Builds the same cleared state as ClearWeatherState, with null conditions and all three weather
 * lists empty, but is public.
 */
package com.dorviria.radarx.app

class ClearWeatherStateOnFailure(private val machine: AppMachine) : () -> AppOutput {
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
