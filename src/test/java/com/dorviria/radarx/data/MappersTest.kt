/*
 * Checks that the hourly mapper drops periods that are already over while keeping the current hour
 * and later ones. It also checks that every parallel list is trimmed at the same index.
 */
package com.dorviria.radarx.data

import android.app.Application
import com.dorviria.radarx.data.remote.response.nwsold.NwsOldWeatherHourly
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MappersTest {

    @Test
    fun pastHoursAreDroppedWithTheirOwnValues() {
        // Floors now to the start of its hour, so 10:37 becomes 10:00 and the third entry is
        // exactly the current hour.
        val now = System.currentTimeMillis() / 1000 / 3600 * 3600
        val hours = listOf(now - 3 * 3600, now - 2 * 3600, now, now + 3600)
        val forecast = NwsOldWeatherHourly(
            creationDate = "2024-05-01T10:00:00-05:00",
            location = NwsOldWeatherHourly.Location(latitude = "39.0997", longitude = "-94.5786"),
            periods = listOf(
                NwsOldWeatherHourly.Period(
                    unixtime = hours.map { "$it" },
                    temperature = listOf("60", "61", "62", "63"),
                    windSpeed = listOf("5", "6", "7", "8"),
                    windDirectionCardinal = listOf("N", "NE", "E", "SE"),
                )
            )
        )

        val mapped = forecast.asHourlyForecasts

        // The current hour survives while both earlier hours go. Each kept time keeps the
        // temperature, wind speed and direction at its own position, not the first ones in the
        // lists.
        assertEquals(listOf(now, now + 3600), mapped.map { it.epochSeconds })
        assertEquals(listOf(62.0, 63.0), mapped.map { it.temperature })
        assertEquals(listOf(7.0, 8.0), mapped.map { it.windSpeed })
        assertEquals(listOf("E", "SE"), mapped.map { it.windDirectionCardinal })
    }
}
