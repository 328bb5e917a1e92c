/*
 * Domain error for a failed hourly forecast, with optional cause.
 */
package com.dorviria.radarx.domain

data class HourlyForecastError (
    override val exception: Exception? = null,
    override val message: String = "Failed to get hourly forecast"
): DomainError()
