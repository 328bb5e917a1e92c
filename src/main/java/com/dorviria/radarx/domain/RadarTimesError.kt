/*
 * DomainError for radar layer failures; data class equality compares both the cause and the
 * message.
 */
package com.dorviria.radarx.domain

public data class RadarTimesError(
  override val exception: Exception? = null,
  override val message: String = "Failed to get radar layer",
) : DomainError()
