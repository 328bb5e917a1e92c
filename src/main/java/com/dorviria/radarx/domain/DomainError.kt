/*
 * Base for domain errors, each with a message and an optional exception.
 */
package com.dorviria.radarx.domain

sealed class DomainError {
    abstract val exception: Exception?
    abstract val message: String
}
