/*
 * Works like SetForecastsState: it returns the machine's state copied with forecasts replaced by
 * the given list.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Forecast

internal class SetForecastsStateNested(private val machine: AppMachine,
									  private val forecasts: List<Forecast>) : () -> AppOutput {
	override fun invoke(): AppOutput {
		val state = machine.state.copy(forecasts = forecasts)

		return state
	}
}
