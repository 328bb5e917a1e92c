/*
 * Domain error for failed weather point fetches, with an optional cause and a default message.
 */
package com.dorviria.radarx.domain

data class WeatherPointError(
    override val exception: Exception? = null,
    override val message: String = "Failed to get weather point data"
) : DomainError()
