/*
 * Holds one snapshot of current weather in which every reading may be null, and derives two extra
 * values from those readings when an instance is built.
 */
package com.dorviria.radarx.domain.entity

import com.dorviria.radarx.domain.common.LocalDateTimeAndTimeZone
import com.dorviria.radarx.domain.common.WeatherUtil

data class Conditions(
    val isDaytime: Boolean?,
    val timestamp: String?,
    val stationId: String?,
    val temperature: Double?,
    val weatherDescription: String?,
    val windSpeed: Double?,
    val windGustSpeed: Double?,
    val windDirectionDegree: Double?,
    val dewPoint: Double?,
    val humidity: Double?,
    val pressure: Double?,
    val visibility: Double?,
    val sunrise: LocalDateTimeAndTimeZone?,
    val sunset: LocalDateTimeAndTimeZone?,
) {
    /**
     * Computed once in the constructor, so copy() recomputes it; as a body property it is left out
     * of equals, hashCode and toString.
     */
    val feelsLike: Double? = WeatherUtil.getFeelsLike(
        temperature = temperature,
        humidity = humidity,
        windSpeed = windSpeed
    )
    /**
     * Also fixed at construction, from windDirectionDegree alone.
     */
    val windDirectionCardinal: String? = WeatherUtil.getWindDirectionCardinal(windDirectionDegree)

    companion object {
        // The getter builds a new all-null instance on each access.
        val EMPTY: Conditions
            get() = Conditions(
                isDaytime = null,
                timestamp = null,
                stationId = null,
                temperature = null,
                weatherDescription = null,
                windSpeed = null,
                windGustSpeed = null,
                windDirectionDegree = null,
                dewPoint = null,
                humidity = null,
                pressure = null,
                visibility = null,
                sunrise = null,
                sunset = null
            )
    }
}
