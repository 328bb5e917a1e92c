/*
 * DomainError for outlook fetch failures; the cause is null when none is given.
 */
package com.dorviria.radarx.domain

public data class OutlookError(
  override val exception: Exception? = null,
  override val message: String = "Failed to get outlooks",
) : DomainError()
