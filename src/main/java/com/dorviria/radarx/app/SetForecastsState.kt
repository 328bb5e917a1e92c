/*
 * Returns a copy of the machine's current state with forecasts replaced by the list given at
 * construction.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Forecast

internal class SetForecastsState(private val machine: AppMachine,
								private val forecasts: List<Forecast>) : () -> AppOutput {
	override fun invoke(): AppOutput {
		val state = machine.state.copy(forecasts = forecasts)

		return state
	}
}
