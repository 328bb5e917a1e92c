/*
 * Lazily builds a notice effect saying the purchase can't be verified.
 */
package com.dorviria.radarx.app

internal object PurchaseUnavailableOutput : () -> AppOutput {
    override fun invoke(): AppOutput =
        AppEffect.OpenNotice("Can't verify purchase. Open the app store and sign in.")
}
