/*
 * Emits a deferred output that opens the hourly forecast, keyed by the daily forecast's epoch
 * seconds.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Forecast
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<() -> AppOutput>.openHourlyForecast(
    forecast: Forecast
) = emit { AppEffect.OpenHourlyForecast(forecast.dailyForecast.epochSeconds) }
