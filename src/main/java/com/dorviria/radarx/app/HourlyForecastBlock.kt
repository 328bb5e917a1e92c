/*
 * Emits a deferred output that builds an effect opening the hourly forecast at the daily
 * forecast's epoch seconds.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Forecast
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<() -> AppOutput>.openHourlyForecastAction(forecast: Forecast) {
    emit {
        AppEffect.OpenHourlyForecast(
            forecastEpochSecond = forecast.dailyForecast.epochSeconds,
        )
    }
}
