/*
 * Checks the time helpers of domain.common on fixed dates, so no result depends on today's date.
 * It covers parsing an ISO text with an offset, the 12-hour clock and period names, and daytime
 * decided by sunrise and sunset.
 */
package com.dorviria.radarx.domain.common

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeUtilTest {

    @Test
    fun parsesTheOffsetAsTheZoneAndShowsAnotherZone() {
        val parsed = "2024-01-05T10:30:00-06:00".toLocalDateTimeAndTimeZone()
        assertEquals(LocalDateTime(2024, 1, 5, 10, 30), parsed.localDateTime)
        // This is 16:30 UTC on 5 Jan 2024: 1704067200 for 1 Jan, plus 4 days (345600 s), plus 16.5
        // h (59400 s).
        assertEquals(1704472200L, parsed.toEpochSeconds())
        val utc = "2024-01-05T10:30:00-06:00".toLocalDateTimeAndTimeZone(TimeZone.UTC)
        // Given a zone, the same instant is shown in that zone: 10:30 at -06:00 is 16:30 UTC.
        assertEquals(LocalDateTime(2024, 1, 5, 16, 30), utc.localDateTime)
    }

    @Test
    fun namesHoursAndDays() {
        val zone = TimeZone.of("-06:00")
        // Midnight reads as 12 on the 12-hour clock.
        assertEquals("12:05 am", LocalDateTimeAndTimeZone(LocalDateTime(2024, 1, 5, 0, 5), zone).toAmPmTimeString())
        assertEquals("1:05 pm", LocalDateTimeAndTimeZone(LocalDateTime(2024, 1, 5, 13, 5), zone).toAmPmTimeString())
        assertEquals("1 pm, Jan 5", LocalDateTimeAndTimeZone(LocalDateTime(2024, 1, 5, 13, 0), zone).toHourlyForecastPeriodName())
        // 2024-01-08 is a Monday, not today
        assertEquals("Monday night, Jan 8", LocalDateTimeAndTimeZone(LocalDateTime(2024, 1, 8, 19, 0), zone).toDailyForecastPeriodName())
    }

    @Test
    fun sunriseAndSunsetBoundTheDaytime() {
        // Kansas City, 21 June 2024 (CDT): sunrise about 05:47, sunset about 20:50
        val zone = TimeZone.of("America/Chicago")
        val noon = LocalDateTimeAndTimeZone(LocalDateTime(2024, 6, 21, 12, 0), zone)
        val (sunrise, sunset) = SunUtil.getSunriseSunset(noon, 39.0997, -94.5786)
        assertEquals(5, sunrise!!.localDateTime.hour)
        assertEquals(20, sunset!!.localDateTime.hour)
        assertTrue(noon.isDaytime(39.0997, -94.5786)!!)
        assertFalse(LocalDateTimeAndTimeZone(LocalDateTime(2024, 6, 21, 23, 0), zone).isDaytime(39.0997, -94.5786)!!)
        // A missing latitude gives null instead of an answer.
        assertEquals(null, noon.isDaytime(null, -94.5786))
    }
}
