/*
 * One hourly forecast entry timed by epochSeconds, storing wind direction as a cardinal string
 * rather than degrees.
 */
package com.dorviria.radarx.domain.entity

data class HourlyForecast(
    val epochSeconds: Long,
    val isDaytime: Boolean,
    val periodName: String,
    val temperature: Double?,
    val humidity: Double?,
    val windSpeed: Double?,
    val windGustSpeed: Double?,
    val windDirectionCardinal: String?,
    val shortForecast: String?
)
