/*
 * Derives a "feels like" temperature from a Fahrenheit temperature, humidity and mph wind speed,
 * and converts wind direction between degrees and compass names. getFeelsLike chooses heat index
 * or wind chill by temperature band. The two direction arrays act as lookup tables: names are
 * parsed against the 16-point list, but degrees are formatted with the 8-point one.
 */
package com.dorviria.radarx.domain.common

import kotlin.math.min

object WeatherUtil {

    /**
     * Clockwise from north in 22.5-degree steps, so an entry's index times 22.5 is its bearing.
     */
    private val directions = arrayOf(
        "N",
        "NNE",
        "NE",
        "ENE",
        "E",
        "ESE",
        "SE",
        "SSE",
        "S",
        "SSW",
        "SW",
        "WSW",
        "W",
        "WNW",
        "NW",
        "NNW"
    )

    /**
     * Clockwise from north in 45-degree steps.
     */
    private val directionsSimple = arrayOf(
        "N",
        "NE",
        "E",
        "SE",
        "S",
        "SW",
        "W",
        "NW"
    )

    /**
     * Convert the temperature and humidity values to "Heat Index"
     *
     * @param temperature Temperature in Fahrenheit
     * @param humidity humidity percentage (0-100)
     *
     * @return "Feels Like" temperature
     */
    private fun calcHeatIndex(temperature: Double, humidity: Double): Double {
        return -42.379 +
                2.04901523 * temperature +
                10.14333127 * humidity +
                -0.22475541 * temperature * humidity +
                -6.83783 * Math.pow(10.0, -3.0) * Math.pow(temperature, 2.0) +
                -5.481717 * Math.pow(10.0, -2.0) * Math.pow(humidity, 2.0) +
                1.22874 * Math.pow(10.0, -3.0) * Math.pow(temperature, 2.0) * humidity +
                8.5282 * Math.pow(10.0, -4.0) * temperature * Math.pow(humidity, 2.0) +
                -1.99 * Math.pow(10.0, -6.0) * Math.pow(temperature, 2.0) * Math.pow(humidity, 2.0)
    }

    /**
     * Calculates the wind chill using the temperature (Fahrenheit) and wind speed (mph)
     *
     * @param temperature Temperature in Fahrenheit
     * @param windSpeed Wind speed in mph
     *
     * @return "Feels Like" temperature
     */
    private fun calcWindChill(temperature: Double, windSpeed: Double): Double {
        val calc =
            35.74 +
                    0.6215 * temperature +
                    (0.4275 * temperature - 35.75) * Math.pow(windSpeed, 0.16)
        // The cap matters in calm air: at 40°F with zero wind the formula gives about 60.6, so 40
        // is returned.
        return min(calc, temperature)
    }

    @Suppress("SpellCheckingInspection")
    fun getFeelsLike(temperature: Double?, humidity: Double?, windSpeed: Double?): Double? {
        if (temperature != null) {
            // At 75 or above, missing humidity yields null; there is no fallback to wind chill or
            // the raw temperature.
            if (temperature >= 75) {
                if (humidity != null) {
                    return calcHeatIndex(temperature, humidity)
                }
            } else {
                // toInt truncates, so 55.9 becomes 55 and goes on to wind chill, while 56.0 is
                // returned unchanged.
                if (temperature.toInt() > 55) {
                    return temperature
                }
                if (windSpeed != null) {
                    return calcWindChill(temperature, windSpeed)
                }
            }
        }
        return null
    }

    private fun degreesToCardinalDirection(degrees: Double): String? {
        val index = (((degrees + 11.25) / 22.5).toInt())
        return try {
            directions[index % 16]
        } catch (_: Exception) {
            null
        }
    }

    private fun degreesToCardinalDirectionSimple(degrees: Double): String? {
        // Adding half a sector centres each name on its bearing, e.g. 200 gives 222.5 / 45 = 4
        // ("S") and 350 gives 8, which wraps to "N".
        val index = (((degrees + 22.5) / 45).toInt())
        // Bearings below -22.5 give a negative index; the resulting exception is turned into null.
        return try {
            directionsSimple[index % 8]
        } catch (_: Exception) {
            null
        }
    }

    /**
     * The degrees of a 16-point cardinal direction ("N" 0, "NNE" 22.5, ... "NNW" 337.5); null for
     * anything else.
     */
    fun getWindDirectionDegrees(windDirectionCardinal: String?): Double? {
        // A null name looks up null, which the array never holds, so the result is null.
        val index = directions.indexOf(windDirectionCardinal?.trim()?.uppercase())
        return if (index >= 0) index * 22.5 else null
    }

    fun getWindDirectionCardinal(windDirection: Double?): String? {
        return if (windDirection != null) {
            degreesToCardinalDirectionSimple(windDirection)
        } else null
    }

}
