/*
 * DomainError for unexpected failures, with a generic default message.
 */
package com.dorviria.radarx.domain

public data class UnexpectedError(
  override val exception: Exception? = null,
  override val message: String = "An unexpected error occurred",
) : DomainError()
