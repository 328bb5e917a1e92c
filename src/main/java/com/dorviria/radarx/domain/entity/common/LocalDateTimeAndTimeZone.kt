/*
 * Pairs a localDateTime value with the timeZone that the conversion helpers apply to it.
 */
package com.dorviria.radarx.domain.entity.common

import y0.b.p
import y0.b.q

data class LocalDateTimeAndTimeZone(val localDateTime: p, val timeZone: q)
