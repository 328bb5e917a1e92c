/*
 * DomainError for failed place name suggestion lookups, optionally wrapping the underlying
 * exception.
 */
package com.dorviria.radarx.domain

public data class PlaceNameSuggestionsError(
  override val exception: Exception? = null,
  override val message: String = "Failed to get place name suggestions",
) : DomainError()
