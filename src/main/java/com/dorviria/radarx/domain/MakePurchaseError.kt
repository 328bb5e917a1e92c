/*
 * Domain error for a failed purchase, with an optional cause.
 */
package com.dorviria.radarx.domain

data class MakePurchaseError (
    override val exception: Exception? = null,
    override val message: String = "Failed making purchase")
    : DomainError()
