package com.dorviria.radarx.domain.common

import V3.i_2
import V3.j_2

/**
 * Pairs a wall-clock time with its zone; neither value is converted here.
 */
data class LocalDateTimeAndTimeZone(
    val localDateTime: i_2,
    val timeZone: j_2
) {
}
