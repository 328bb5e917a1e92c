/*
 * Builds forecast labels from LocalDateTimeAndTimeZone values and converts them to and from m
 * values and strings. Conversions go through c.O1 and c.P1 with the stored timeZone. The labels
 * read b() and a() of localDateTime and the month and weekday of its g.
 */
package com.dorviria.radarx.domain.entity.common

import java.time.LocalDateTime
import java.time.format.DateTimeParseException
import x0.y.a0.b.x2.l.i2.c
import y0.b.a
import y0.b.m
import y0.b.p
import y0.b.q

/**
 * An uppercase enum name such as MARCH becomes March, and shortMonthName then takes Mar.
 */
val p.monthName: String
    get() {
        return g.month.name
            .lowercase()
            .capitalize()
    }

val p.shortMonthName: String get() = monthName.take(3)

/**
 * Integer division by 1000 truncates toward zero.
 */
fun LocalDateTimeAndTimeZone.toEpochSconds(): Long = (toInstantUtc().c() / 1000)

/**
 * b() maps to a 12-hour label: 0 gives 12 am, 9 gives 9 am, 12 gives 12 pm and 15 gives 3 pm.
 */
fun LocalDateTimeAndTimeZone.toHourlyForecastPeriodName() = "${
    when (this@toHourlyForecastPeriodName.localDateTime.b()) {
        0 -> "12 am"
        1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 -> "${this@toHourlyForecastPeriodName.localDateTime.b()} am"
        12 -> "12 pm"
        else -> "${this@toHourlyForecastPeriodName.localDateTime.b() - 12} pm"
    }
}, ${this@toHourlyForecastPeriodName.localDateTime.shortMonthName}. ${this@toHourlyForecastPeriodName.localDateTime.a()}"

fun LocalDateTimeAndTimeZone.toDailyForecastPeriodName(): String {
    val today = a.a.a()
    // Compares only dayOfYear, so the same day number in another year also counts as today.
    val isToday: Boolean =
        localDateTime.g.dayOfYear == c.P1(today, this.timeZone).g.dayOfYear

    // Today's labels split b() at 6, 12 and 18, while other days use the weekday, such as Tuesday,
    // with " Night" added from 18 on.
    val forecastPeriodName =
        if (isToday) if (localDateTime.b() < 6) "Overnight" else if (localDateTime.b() < 12) "Today" else if (localDateTime.b() < 18) "Afternoon" else "Tonight"
        else localDateTime.g.dayOfWeek.name
            .lowercase()
            .capitalize() + if (localDateTime.b() >= 18) " Night" else ""

    return "$forecastPeriodName, ${localDateTime.shortMonthName}. ${localDateTime.a()}"
}

fun LocalDateTimeAndTimeZone.toInstantUtc(): m =
    c.O1(localDateTime, timeZone)

fun m.toLocalDateTimeAndTimeZone(timeZone: q): LocalDateTimeAndTimeZone =
    LocalDateTimeAndTimeZone(c.P1(this, timeZone), timeZone)

fun String.toLocalDateTimeAndTimeZone(): LocalDateTimeAndTimeZone {
    // The string must end in Z or ±HH:MM, or m!! throws NullPointerException; a failure in
    // LocalDateTime.parse is rethrown wrapped in y0.b.c.
    val m = "(Z|[-+]\\d{2}:\\d{2})$".toRegex().find(this)
    val timezone = m!!.value
    var cleansed = replace(timezone, "")
    val localDateTime =
        try {
            p(LocalDateTime.parse(cleansed))
        } catch (e: DateTimeParseException) {
            throw y0.b.c(e)
        }
    return LocalDateTimeAndTimeZone(
        localDateTime,
        q.a(timezone),
    )
}
