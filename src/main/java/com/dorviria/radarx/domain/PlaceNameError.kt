/*
 * DomainError for place name lookup failures, with an optional cause and a fixed default message.
 */
package com.dorviria.radarx.domain

public data class PlaceNameError(
  override val exception: Exception? = null,
  override val message: String = "Failed to get place name",
) : DomainError()
