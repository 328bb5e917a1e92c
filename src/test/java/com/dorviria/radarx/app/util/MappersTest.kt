/*
 * Pins two mappers with fixed inputs: temperatures map onto a colour gradient made of Fahrenheit
 * ranges, and weather descriptions plus a day flag map onto drawable icons.
 */
package com.dorviria.radarx.app.util

import android.app.Application
import android.graphics.Color
import com.dorviria.radarx.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MappersTest {

    @Test
    fun temperatureColourRunsThroughEachRangeAndJoinsTheNext() {
        // No temperature gives no colour rather than a fallback.
        assertNull(getTempColorF(null))
        // 15 °F ends 0..15 on the colour that starts 15..30, so the gradient has no step there.
        assertEquals(Color.parseColor("#69e2ff"), getTempColorF(15.0))
        assertEquals(Color.parseColor("#8187ff"), getTempColorF(0.0))
        // Halfway through 60..75 is the blend of its two ends.
        assertEquals(Color.rgb(0xff, 0xe0, 0x4e), getTempColorF(67.5))
    }

    @Test
    fun weatherIconFollowsTheFirstMatchingWordAndTheTimeOfDay() {
        // When a description holds two keywords, the mapper's order of checks decides the icon,
        // not the word's position: Thunderstorms wins over an earlier Showers, and Snow over an
        // earlier Rain.
        assertEquals(R.drawable.weather_lightning_rainy, getWeatherIconResource("Showers And Thunderstorms", true))
        assertEquals(R.drawable.weather_snowy, getWeatherIconResource("Rain And Snow", true))
        assertEquals(R.drawable.weather_snowy_heavy, getWeatherIconResource("Snow Showers", true))
        assertEquals(R.drawable.weather_pouring, getWeatherIconResource("Heavy Rain", true))
        // false selects night icons, a null day flag gives the day icon, and no description at all
        // falls back to partly cloudy.
        assertEquals(R.drawable.weather_night_partly_cloudy, getWeatherIconResource("Partly Cloudy", false))
        assertEquals(R.drawable.weather_sunny, getWeatherIconResource("Mostly Sunny", null))
        assertEquals(R.drawable.weather_night, getWeatherIconResource("Clear", false))
        assertEquals(R.drawable.weather_partly_cloudy, getWeatherIconResource(null, null))
    }
}
