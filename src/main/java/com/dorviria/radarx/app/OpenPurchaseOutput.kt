/*
 * Deferred output that, when invoked, yields an OpenPurchase effect carrying the product JSON.
 */
package com.dorviria.radarx.app

internal class OpenPurchaseOutput(private val productJson: String) : () -> AppOutput {

    override fun invoke() = AppEffect.OpenPurchase(productJson)
}
