/*
 * DomainError for product details failures; its default message asks the user to sign in to the
 * app store.
 */
package com.dorviria.radarx.domain

public data class ProductDetailsError(
  override val exception: Exception? = null,
  override val message: String = "Make sure you are signed into the app store",
) : DomainError()
