/*
 * Location name and office id, with grid coordinates that may be null.
 */
package com.dorviria.radarx.domain.entity

data class WeatherPoint(
    val locationName: String,
    val officeId: String,
    val gridX: Int?,
    val gridY: Int?
)
