/*
 * Turns raw readings into a feels-like temperature and an eight-point wind direction label,
 * returning null when a needed input is null. getFeelsLike picks the heat index, the plain
 * temperature or the wind chill by temperature band.
 */
package com.dorviria.radarx.domain.entity.common

import kotlin.math.min
import kotlin.math.pow

object WeatherUtil {
    private val directions =
        arrayOf("N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW")
    private val directionsSimple = arrayOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")

    private fun calcHeatIndex(temperature: Double, humidity: Double) =
            (-42.379) + (2.04901523 * temperature) + (10.14333127 * humidity) +
                    (-0.22475541 * temperature * humidity) +
                    (-6.83783e-3 * temperature.pow(2)) + (-5.481717e-2 * humidity.pow(2)) +
                    (1.22874e-3 * temperature.pow(2) * humidity) + (8.5282e-4 * temperature * humidity.pow(2)) +
                    (-1.99e-6 * temperature.pow(2) * humidity.pow(2))

    /**
     * min keeps the result at or below the air temperature: with wind 0 at 30 degrees the formula
     * gives 54.385, so 30 is returned.
     */
    private fun calcWindChill(temperature: Double, wind: Double) = min(
        35.74 + (0.6215 * temperature) + ((-35.75 + (0.4275 * temperature)) * wind.pow(0.16)),
        temperature
    )

    private fun degreesToCardinalDirection(value: Double) = try {
        directions[((value + 11.25) / 22.5).toInt() % 16]
    } catch (e: Exception) {
        null
    }

    private fun degreesToCardinalDirectionSimple(value: Double) = try {
        // Adding 22.5 centres each 45-degree sector on its label, so 350 gives index 8, which
        // wraps to N; bearings of -67.5 or less give a negative index, which throws and yields
        // null.
        directionsSimple[((value + 22.5) / 45).toInt() % 8]
    } catch (e: Exception) {
        null
    }

    fun getFeelsLike(temperature: Double?, humidity: Double?, windSpeed: Double?): Double? {
        temperature?.let {
            return if (it >= 75) {
                humidity?.let { h -> calcHeatIndex(it, h) }
            } else if (it.toInt() > 55) {
                it
            } else {
                windSpeed?.let { s -> calcWindChill(it, s) }
            }
        }
        return null
    }

    fun getWindDirectionCardinal(degrees: Double?) = degrees?.let { degreesToCardinalDirectionSimple(it) }
}
