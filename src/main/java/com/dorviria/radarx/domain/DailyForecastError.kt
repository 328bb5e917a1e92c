/*
 * Domain error for a failed daily forecast fetch, with an optional cause exception.
 */
package com.dorviria.radarx.domain

data class DailyForecastError(override val exception: Exception? = null, override val message: String = "Failed to get daily forecast") :
    DomainError()
