/*
 * Domain error for a rejected search query, with optional cause.
 */
package com.dorviria.radarx.domain

data class InvalidSearchQueryError (
    override val exception: Exception? = null,
    override val message: String = "Not a valid search query"): DomainError()
