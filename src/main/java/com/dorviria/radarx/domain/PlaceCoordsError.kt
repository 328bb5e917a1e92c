/*
 * DomainError for an unavailable location; its default message suggests a city or zip search.
 */
package com.dorviria.radarx.domain

public data class PlaceCoordsError(
  override val exception: Exception? = null,
  override val message: String = "Can't get location. Try searching by city or zip.",
) : DomainError()
