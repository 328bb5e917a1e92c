/*
 * DomainError for temperature layer failures, with an optional cause and a default message.
 */
package com.dorviria.radarx.domain

public data class MetarGeoJsonError(
  override val exception: Exception? = null,
  override val message: String = "Failed to get temperature layer",
) : DomainError()
