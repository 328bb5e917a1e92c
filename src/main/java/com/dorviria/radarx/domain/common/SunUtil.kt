package com.dorviria.radarx.domain.common

import V3.i_2
import w3.c_2
import w4.b_2

import java.time.Duration
import java.time.ZonedDateTime
import java.util.Objects
import kotlin.math.abs

object SunUtil {
    fun getSunriseSunset(
        localDateTimeAndTimeZone: LocalDateTimeAndTimeZone,
        latitude: Double,
        longitude: Double
    ): c_2<LocalDateTimeAndTimeZone?, LocalDateTimeAndTimeZone?> {
        val solver = b_2()
        solver.f = 0.0
        solver.g = 0.0
        ZonedDateTime.now()
        val opt = w4.c_2.VISUAL
        solver.h = opt.f
        solver.i = opt.g
        // The search window is one year: 365 days gives opt1 = 8760 hours and max = 8760 loop
        // steps.
        val duration = Duration.ofDays(365)
        // Times found below are hours after local midnight of the given day in the given zone.
        val startDateTime = localDateTimeAndTimeZone.localDateTime.f.toLocalDate()
            .atStartOfDay(localDateTimeAndTimeZone.timeZone.a)

        val dateTime = startDateTime
        Objects.requireNonNull(dateTime, "dateTime")
        // Coordinates are range-checked before being stored on the solver, so invalid input throws
        // IllegalArgumentException.
        if (latitude < -90.0 || latitude > 90.0) {
            throw IllegalArgumentException("Latitude out of range, -90.0 <= $latitude <= 90.0")
        }
        solver.f = latitude
        if (longitude < -180.0 || longitude > 180.0) {
            throw IllegalArgumentException("Longitude out of range, -180.0 <= $longitude <= 180.0")
        }
        solver.g = longitude
        val coordinate = dateTime
        val ephemeris = x4.b_2(coordinate)
        val opt1 = duration.toMillis() / 3_600_000.0
        val max = Math.ceil(opt1).toInt()
        var sunriseTime: Double? = null
        var sunsetTime: Double? = null
        var dawnTime: Double? = null
        var duskTime: Double? = null
        // Samples at hour offsets -1, 0 and +1, so the first window is centred on midnight.
        var h1: Double = solver.a(ephemeris.a(-1.0))
        var h2: Double = solver.a(ephemeris.a(0.0))
        var h3: Double = solver.a(ephemeris.a(1.0))
        // Step hour by hour, interpolating over three consecutive altitudes
        outer@ for (i in 0..max) {
            val result = x4.d_2(h1, h2, h3)
            if (result.e == 1) {
                val risen = i + if (result.c < -1.0) result.d else result.c
                // A single crossing that starts below zero is a rise; otherwise it is a set.
                if (h1 < 0.0) {
                    // Only the first crossing inside [0, 8760) is kept; later ones are ignored.
                    if (sunriseTime == null && risen >= 0.0 && risen < opt1) {
                        sunriseTime = risen
                    }
                } else if (sunsetTime == null && risen >= 0.0 && risen < opt1) {
                    sunsetTime = risen
                }
            } else if (result.e == 2) {
                if (sunriseTime == null) {
                    // Two crossings in one window: pick the in-range root for each, since rise and
                    // set may both fall in this hour.
                    val rise = i + if (result.b < 0.0 || result.c < -1.0) result.d else result.c
                    if (rise >= 0.0 && rise < opt1) sunriseTime = rise
                }
                if (sunsetTime == null) {
                    val set = i + if (result.b < 0.0 && !(result.c < -1.0)) result.c else result.d
                    if (set >= 0.0 && set < opt1) sunsetTime = set
                }
            }
            // Keeps an extremum only when it lies within one hour of the window centre.
            if (abs(result.a) <= 1.0) {
                val twilight = i + result.a
                if (twilight >= 0.0) {
                    if (result.f) {
                        if (dawnTime == null) dawnTime = twilight
                    } else if (duskTime == null) {
                        duskTime = twilight
                    }
                }
            }
            // Stops early once all four times are known; otherwise the loop scans the whole year.
            if (sunriseTime != null && sunsetTime != null && dawnTime != null && duskTime != null) {
                break@outer
            }
            // Slides the three-sample window one hour forward, computing only the new last sample.
            h1 = h2
            h2 = h3
            h3 = solver.a(ephemeris.a(i + 2.0))
        }

        // Refine the hourly extremum estimates within two hours on either side
        dawnTime?.let {
            val function = w4.a_2(solver, ephemeris, 0)
            dawnTime = x4.a_2.b(
                it - 2.0,
                it + 2.0,
                function.apply(it - 2.0) as Double,
                function.apply(it + 2.0) as Double,
                14,
                function,
                K.a_2(1)
            )
            // A refined value that falls outside the one-year window is discarded.
            if (dawnTime!! < 0.0 || dawnTime!! >= opt1) dawnTime = null
        }

        duskTime?.let {
            val function = w4.a_2(solver, ephemeris, 1)
            duskTime = x4.a_2.b(
                it - 2.0,
                it + 2.0,
                function.apply(it - 2.0) as Double,
                function.apply(it + 2.0) as Double,
                14,
                function,
                K.a_2(2)
            )
            if (duskTime!! < 0.0 || duskTime!! >= opt1) duskTime = null
        }

        val sunrise = sunriseTime?.let { sunriseTime -> ephemeris.a(sunriseTime) }
        val sunset = sunsetTime?.let { sunsetTime -> ephemeris.a(sunsetTime) }
        dawnTime?.let { dawnTime -> ephemeris.a(dawnTime) }
        duskTime?.let { duskTime -> ephemeris.a(duskTime) }

        val sunriseLocalDateTimeAndTimeZone = sunrise?.a?.toLocalDateTime()?.let {
            LocalDateTimeAndTimeZone(i_2(it), localDateTimeAndTimeZone.timeZone)
        }
        val sunsetLocalDateTimeAndTimeZone = sunset?.a?.toLocalDateTime()?.let {
            LocalDateTimeAndTimeZone(i_2(it), localDateTimeAndTimeZone.timeZone)
        }

        // Either value is null when no such crossing occurs within the year.
        return c_2(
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
        val sunrise = sunriseSunset.f
        val sunset = sunriseSunset.g
        // No sunrise means false and no sunset means true; otherwise both ends count as daytime.
        return if (sunrise == null) false
        else if (sunset == null) true
        else (localDateTimeAndTimeZone.localDateTime.a(sunrise.localDateTime) >= 0 && localDateTimeAndTimeZone.localDateTime.a(sunset.localDateTime) <= 0)
    }
}
