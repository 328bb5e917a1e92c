/*
 * One forecast period's text summary; only its temperature may be missing.
 */
package com.dorviria.radarx.domain.entity

data class DailyForecast(
    val epochSeconds: Long,
    val isDaytime: Boolean,
    val periodName: String,
    val fullText: String,
    val shortText: String,
    val temperature: Double?
)
