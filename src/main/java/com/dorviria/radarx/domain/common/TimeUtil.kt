/*
 * Converts between ISO-8601 timestamp strings, instants and LocalDateTimeAndTimeZone values, and
 * formats those values as labels for hourly and daily forecasts. The offset-splitting string
 * parser is the base of the zone-converting overload, which goes through toInstantUtc. isDaytime
 * passes the coordinates on to SunUtil.
 */
package com.dorviria.radarx.domain.common

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toKotlinLocalDateTime
import kotlinx.datetime.toLocalDateTime
import java.time.Clock
import java.time.format.DateTimeParseException
import java.util.regex.Pattern

/**
 * Turns the month enum name into title case, so JANUARY becomes January.
 */
fun LocalDateTime.getMonthName(): String = month.name.lowercase().replaceFirstChar {
    it.titlecase()
}

fun LocalDateTime.getShortMonthName(): String = getMonthName().take(3)

fun String.toLocalDateTimeAndTimeZone(): LocalDateTimeAndTimeZone {
    // The trailing offset ("Z" or "+hh:mm") is split off and parsed as the time zone
    val timeZonePattern: Pattern = Pattern.compile("(Z|[-+]\\d{2}:\\d{2})$")
    val matcher = timeZonePattern.matcher(this)
    // Without a trailing Z or ±hh:mm offset, takeIf yields null and the !! throws
    // NullPointerException.
    val matchResult = matcher.takeIf { it.find() }!!
    val timeZoneString = matchResult.group()
    // Stripping the offset leaves only the local date and time, for example T14:30:00 from a
    // string ending in T14:30:00+02:00, which is ready for ISO local parsing.
    val parsedDate = this.replace(timeZoneString, "")
    val localDateTime: LocalDateTime = try {
        java.time.LocalDateTime.parse(parsedDate).toKotlinLocalDateTime()
    } catch (e: DateTimeParseException) {
        // Parse failures are rethrown wrapped in IllegalArgumentException rather than as DateTimeParseException.
        throw IllegalArgumentException(e)
    }
    // Z yields UTC, and an offset such as +02:00 yields a fixed-offset zone rather than a named
    // region.
    val timeZone = TimeZone.of(timeZoneString)
    return LocalDateTimeAndTimeZone(
        localDateTime = localDateTime,
        timeZone = timeZone
    )
}

fun Instant.toLocalDateTimeAndTimeZone(timeZone: TimeZone): LocalDateTimeAndTimeZone {
    return LocalDateTimeAndTimeZone(
        localDateTime = toLocalDateTime(timeZone),
        timeZone = timeZone
    )
}

/**
 * Parses with the string's own offset, turns the result into an instant and re-reads it in the
 * requested zone: 12:00Z requested in +02:00 becomes 14:00.
 */
fun String.toLocalDateTimeAndTimeZone(timeZone: TimeZone): LocalDateTimeAndTimeZone {
    val localDateTimeAndTimeZoneUtc = this.toLocalDateTimeAndTimeZone()
    val instantUtc = localDateTimeAndTimeZoneUtc.toInstantUtc()
    val localDateTime = instantUtc.toLocalDateTime(timeZone)
    return LocalDateTimeAndTimeZone(
        localDateTime = localDateTime,
        timeZone = timeZone
    )
}

fun LocalDateTimeAndTimeZone.toInstantUtc(): Instant {
    return localDateTime.toInstant(timeZone)
}

/**
 * Integer division drops the sub-second part.
 */
fun LocalDateTimeAndTimeZone.toEpochSeconds(): Long {
    val ldt = localDateTime
    return ldt.toInstant(timeZone).toEpochMilliseconds() / 1000L
}

fun LocalDateTimeAndTimeZone.toAmPmTimeString(): String {
    val minutes = localDateTime.minute.toString().padStart(2, '0')
    // Uses a twelve-hour clock with unpadded hours: hour 0 minute 5 gives 12:05 am, and hour 13
    // gives 1:05 pm.
    return when (localDateTime.hour) {
        0 -> "12:$minutes am"
        in 1..11 -> "${localDateTime.hour}:$minutes am"
        12 -> "12:$minutes pm"
        else -> "${localDateTime.hour - 12}:$minutes pm"
    }
}

fun LocalDateTimeAndTimeZone.toHourlyForecastPeriodName(): String {
    // Uses the same hour mapping without minutes, then adds the short month and the day, so hour
    // 15 gives 3 pm followed by those.
    val builder = StringBuilder()
    builder.append(
        when (localDateTime.hour) {
            0 -> "12 am"
            in 1..11 -> "${localDateTime.hour} am"
            12 -> "12 pm"
            else -> "${localDateTime.hour - 12} pm"
        }
    )
        .append(", ")
        .append(localDateTime.getShortMonthName())
        .append(" ")
        .append(localDateTime.dayOfMonth)

    return builder.toString()
}

fun LocalDateTimeAndTimeZone.toDailyForecastPeriodName(): String {
    val builder = StringBuilder()
    // Today comes from the UTC system clock converted into this value's zone; only day-of-year
    // numbers are compared, not years.
    val now = Clock.systemUTC().instant().toKotlinInstant()
    val forecastPeriodName = if (localDateTime.dayOfYear == now.toLocalDateTime(timeZone).dayOfYear) {
        when {
            localDateTime.hour < 6 -> "Overnight"
            localDateTime.hour < 12 -> "Today"
            localDateTime.hour < 18 -> "Afternoon"
            else -> "Tonight"
        }
    } else {
        val day = localDateTime
            .dayOfWeek
            .name
            .lowercase()
            .replaceFirstChar {
                it.titlecase()
            }

        // Other days use the weekday name, with night added from 18:00, so hour 20 on a Friday
        // gives Friday night.
        if (localDateTime.hour >= 18) "$day night"
        else day
    }
    return builder.append(forecastPeriodName)
        .append(", ")
        .append(localDateTime.getShortMonthName())
        .append(' ')
        .append(localDateTime.dayOfMonth)
        .toString()
}

fun LocalDateTimeAndTimeZone.isDaytime(latitude: Double?, longitude: Double?): Boolean? {
    // Null means daytime cannot be decided without both coordinates.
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
