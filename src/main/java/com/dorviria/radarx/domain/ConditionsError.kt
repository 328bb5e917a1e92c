/*
 * Domain error for a failed conditions fetch, with an optional cause and a default message.
 */
package com.dorviria.radarx.domain

data class ConditionsError(override val exception: Exception? = null, override val message: String = "Failed to get conditions") :
    DomainError()
