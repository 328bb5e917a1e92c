/*
 * DomainError for app settings failures, holding an optional underlying exception.
 */
package com.dorviria.radarx.domain

public data class SettingsError(
  override val exception: Exception? = null,
  override val message: String = "Failed to get app settings",
) : DomainError()
