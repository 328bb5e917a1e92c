/*
 * Pairs a wall-clock date-time with the time zone it belongs to.
 */
package com.dorviria.radarx.domain.common

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone

data class LocalDateTimeAndTimeZone(
    val localDateTime: LocalDateTime,
    val timeZone: TimeZone
) {
}
