/*
 * DomainError for a missing connection; both the cause and the message can be overridden.
 */
package com.dorviria.radarx.domain

public data class NoInternetError(
  override val exception: Exception? = null,
  override val message: String = "No internet connection",
) : DomainError()
