/*
 * Domain error for a failed alerts fetch, with an optional cause exception.
 */
package com.dorviria.radarx.domain

data class AlertError(override val exception: Exception? = null, override val message: String = "Failed to get alerts") :
    DomainError()
