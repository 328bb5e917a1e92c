/*
 * Computes sunrise and sunset for a day and place with the suncalc library, and decides from them
 * whether a given local time is daytime. isDaytime calls getSunriseSunset and compares wall-clock
 * times only, so it relies on getSunriseSunset attaching the input's zone to both results.
 */
package com.dorviria.radarx.domain.common

import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toJavaZoneId
import kotlinx.datetime.toKotlinLocalDateTime
import org.shredzone.commons.suncalc.SunTimes
import java.time.Duration

object SunUtil {
    fun getSunriseSunset(
        localDateTimeAndTimeZone: LocalDateTimeAndTimeZone,
        latitude: Double,
        longitude: Double
    ): Pair<LocalDateTimeAndTimeZone?, LocalDateTimeAndTimeZone?> {
        // Times are searched from local midnight of the given day in the given zone, over one year.
        val startDateTime = localDateTimeAndTimeZone.localDateTime.toJavaLocalDateTime().toLocalDate()
            .atStartOfDay(localDateTimeAndTimeZone.timeZone.toJavaZoneId())
        // Coordinates out of range throw IllegalArgumentException.
        val times = SunTimes.compute()
            .on(startDateTime)
            .at(latitude, longitude)
            .twilight(SunTimes.Twilight.VISUAL)
            .limit(Duration.ofDays(365))
            .execute()
        // Each is the first such event after local midnight within the one-year window, or null
        // when none occurs.
        val sunrise = times.rise
        val sunset = times.set

        // Only the wall-clock part is kept, and it is paired with the caller's zone so it stays
        // comparable with the input's localDateTime.
        val sunriseLocalDateTimeAndTimeZone = sunrise?.toLocalDateTime()?.let {
            LocalDateTimeAndTimeZone(it.toKotlinLocalDateTime(), localDateTimeAndTimeZone.timeZone)
        }
        val sunsetLocalDateTimeAndTimeZone = sunset?.toLocalDateTime()?.let {
            LocalDateTimeAndTimeZone(it.toKotlinLocalDateTime(), localDateTimeAndTimeZone.timeZone)
        }

        return Pair(
            sunriseLocalDateTimeAndTimeZone,
            sunsetLocalDateTimeAndTimeZone
        )
    }

    fun isDaytime(
        localDateTimeAndTimeZone: LocalDateTimeAndTimeZone,
        latitude: Double,
        longitude: Double
    ): Boolean {
        val sunriseSunset = getSunriseSunset(
            localDateTimeAndTimeZone = localDateTimeAndTimeZone,
            latitude = latitude,
            longitude = longitude
        )
        val sunrise = sunriseSunset.first
        val sunset = sunriseSunset.second
        // No sunrise within the window counts as night and no sunset as day; otherwise the time
        // must lie between the two, inclusive. For example, 14:00 with rise 06:30 and set 19:45 is
        // daytime, and 21:00 is not.
        return if (sunrise == null) false
        else if (sunset == null) true
        else (localDateTimeAndTimeZone.localDateTime >= sunrise.localDateTime && localDateTimeAndTimeZone.localDateTime <= sunset.localDateTime)
    }
}
