/*
 * DomainError for places outside the US; the default message states that they are not supported.
 */
package com.dorviria.radarx.domain

public data class UnsupportedPlaceError(
  override val exception: Exception? = null,
  override val message: String = "Locations outside the US are not supported",
) : DomainError()
