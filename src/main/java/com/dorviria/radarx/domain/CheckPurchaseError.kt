/*
 * Domain error that hasPurchased returns when a purchase check throws, holding the caught
 * exception.
 */
package com.dorviria.radarx.domain

data class CheckPurchaseError(override val exception: Exception? = null, override val message: String = "Failed checking purchases") :
    DomainError()
