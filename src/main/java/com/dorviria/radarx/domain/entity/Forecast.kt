/*
 * Pairs one daily period summary with a list of hourly forecast entries.
 */
package com.dorviria.radarx.domain.entity

data class Forecast(
    val dailyForecast: DailyForecast,
    val hourlyForecasts: List<HourlyForecast>
)
