package com.dorviria.radarx.domain.common

import V3.a_2
import V3.h_2
import V3.i_2
import V3.j_2
import java.time.Clock
import java.time.LocalDateTime
import java.time.format.DateTimeParseException
import java.util.regex.Pattern
import m4.l_2

fun i_2.getMonthName(): String = f.month.name.lowercase().replaceFirstChar {
    l_2.S(it)
}

fun i_2.getShortMonthName(): String = getMonthName().take(3)

fun String.toLocalDateTimeAndTimeZone(): LocalDateTimeAndTimeZone {
    // The trailing offset ("Z" or "+hh:mm") is split off and parsed as the time zone
    val timeZonePattern: Pattern = Pattern.compile("(Z|[-+]\\d{2}:\\d{2})$")
    val matcher = timeZonePattern.matcher(this)
    // The !! throws when the string has no trailing offset.
    val matchResult = A4.e_2.g(matcher, 0, this)!!
    val timeZoneString = matchResult.a.group()
    // For example, "T10:00:00+01:00" becomes "T10:00:00" before ISO local parsing.
    val parsedDate = this.replace(timeZoneString, "")
    val localDateTime: i_2 = try {
        i_2(LocalDateTime.parse(parsedDate))
    } catch (e: DateTimeParseException) {
        // Parse failures are rethrown wrapped in a_2 rather than as DateTimeParseException.
        throw a_2(e)
    }
    val timeZone = A4.e_2.G(timeZoneString)
    return LocalDateTimeAndTimeZone(
        localDateTime = localDateTime,
        timeZone = timeZone
    )
}

fun h_2.toLocalDateTimeAndTimeZone(timeZone: j_2): LocalDateTimeAndTimeZone {
    return LocalDateTimeAndTimeZone(
        localDateTime = H0.a_2.d0(this, timeZone),
        timeZone = timeZone
    )
}

/**
 * The string's own offset is used only to fix the instant; the result is shown in timeZone, so
 * "10:00Z" in UTC+2 gives 12:00.
 */
fun String.toLocalDateTimeAndTimeZone(timeZone: j_2): LocalDateTimeAndTimeZone {
    val localDateTimeAndTimeZoneUtc = this.toLocalDateTimeAndTimeZone()
    val instantUtc = localDateTimeAndTimeZoneUtc.toInstantUtc()
    val localDateTime = H0.a_2.d0(instantUtc, timeZone)
    return LocalDateTimeAndTimeZone(
        localDateTime = localDateTime,
        timeZone = timeZone
    )
}

fun LocalDateTimeAndTimeZone.toInstantUtc(): h_2 {
    val zonedDateTime = localDateTime.f.atZone(timeZone.a)
    return h_2(zonedDateTime.toInstant())
}

fun LocalDateTimeAndTimeZone.toEpochSeconds(): Long {
    val ldt = localDateTime
    val zdt = ldt.f.atZone(timeZone.a)
    // Long division by 1000 truncates toward zero.
    return h_2(zdt.toInstant()).a() / 1000L
}

/**
 * Hour 0 gives "12:05 am" and hour 13 gives "1:05 pm"; minutes are always two digits.
 */
fun LocalDateTimeAndTimeZone.toAmPmTimeString(): String {
    val minutes = localDateTime.f.minute.toString().padStart(2, '0')
    return when (localDateTime.f.hour) {
        0 -> "12:$minutes am"
        in 1..11 -> "${localDateTime.f.hour}:$minutes am"
        12 -> "12:$minutes pm"
        else -> "${localDateTime.f.hour - 12}:$minutes pm"
    }
}

fun LocalDateTimeAndTimeZone.toHourlyForecastPeriodName(): String {
    val builder = StringBuilder()
    builder.append(
        when (localDateTime.f.hour) {
            0 -> "12 am"
            in 1..11 -> "${localDateTime.f.hour} am"
            12 -> "12 pm"
            else -> "${localDateTime.f.hour - 12} pm"
        }
    )
        .append(", ")
        .append(localDateTime.getShortMonthName())
        .append(" ")
        .append(localDateTime.f.dayOfMonth)

    return builder.toString()
}

fun LocalDateTimeAndTimeZone.toDailyForecastPeriodName(): String {
    val builder = StringBuilder()
    val now = h_2(Clock.systemUTC().instant())
    // Matches on day of year in this zone; the year is not compared.
    val forecastPeriodName = if (localDateTime.f.dayOfYear == H0.a_2.d0(now, timeZone).f.dayOfYear) {
        when {
            // Bands are 0–5, 6–11, 12–17 and 18–23.
            localDateTime.f.hour < 6 -> "Overnight"
            localDateTime.f.hour < 12 -> "Today"
            localDateTime.f.hour < 18 -> "Afternoon"
            else -> "Tonight"
        }
    } else {
        val day = localDateTime
            .f
            .dayOfWeek
            .name
            .lowercase()
            .replaceFirstChar {
                l_2.S(it)
            }

        // Other days use the capitalised weekday, for example "Monday night" from 18:00.
        if (localDateTime.f.hour >= 18) "$day night"
        else day
    }
    return builder.append(forecastPeriodName)
        .append(", ")
        .append(localDateTime.getShortMonthName())
        .append(' ')
        .append(localDateTime.f.dayOfMonth)
        .toString()
}

/**
 * Returns null, not false, when either coordinate is missing.
 */
fun LocalDateTimeAndTimeZone.isDaytime(latitude: Double?, longitude: Double?): Boolean? {
    return if (latitude == null || longitude == null) {
        null
    } else {
        SunUtil.isDaytime(
            localDateTimeAndTimeZone = this,
            latitude = latitude,
            longitude = longitude
        )
    }
}
