/*
 * Checks which value getFeelsLike picks from air temperature, humidity and wind, and which of
 * eight compass points getWindDirectionCardinal gives, on worked values.
 */
package com.dorviria.radarx.domain.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class WeatherUtilTest {

    @Test
    fun feelsLikeUsesHeatIndexWhenHotWindChillWhenColdAndTheTemperatureBetween() {
        assertEquals(89.3, WeatherUtil.getFeelsLike(85.0, 60.0, 5.0)!!, 0.1)
        assertNull(WeatherUtil.getFeelsLike(85.0, null, 5.0))
        // 65 F is neither hot nor cold enough for an adjusted value, so the air temperature comes
        // back unchanged.
        assertEquals(65.0, WeatherUtil.getFeelsLike(65.0, 50.0, 20.0)!!, 0.0)
        assertEquals(21.6, WeatherUtil.getFeelsLike(32.0, 50.0, 15.0)!!, 0.1)
        // The wind chill never reads warmer than the air.
        assertEquals(40.0, WeatherUtil.getFeelsLike(40.0, 50.0, 0.0)!!, 0.0)
    }

    @Test
    fun windDirectionFallsIntoEightSectors() {
        assertEquals("N", WeatherUtil.getWindDirectionCardinal(350.0))
        // 40 degrees is 5 short of NE's 45, and 350 lies 10 from north.
        assertEquals("NE", WeatherUtil.getWindDirectionCardinal(40.0))
        assertEquals("S", WeatherUtil.getWindDirectionCardinal(180.0))
        assertEquals("NW", WeatherUtil.getWindDirectionCardinal(300.0))
        assertNull(WeatherUtil.getWindDirectionCardinal(null))
    }
}
