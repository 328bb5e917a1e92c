/*
 * Domain error for a failed alert layer load; the message has a default.
 */
package com.dorviria.radarx.domain

data class AlertGeoJsonError(override val exception: Exception? = null, override val message: String = "Failed to get alert layer") :
    DomainError()
