/*
 * Domain error for a failed cloud layer load; the cause may be null.
 */
package com.dorviria.radarx.domain

data class CloudTimesError(override val exception: Exception? = null, override val message: String = "Failed to get cloud layer") :
    DomainError()
