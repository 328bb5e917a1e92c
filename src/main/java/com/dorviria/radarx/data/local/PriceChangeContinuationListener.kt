/*
 * Adapts the price-change confirmation callback so that launchPriceChangeConfirmationFlow can
 * suspend until the callback fires; every result, non-OK codes included, is delivered as a success
 * value.
 */
package com.dorviria.radarx.data.local

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PriceChangeConfirmationListener
import kotlinx.coroutines.CancellableContinuation

internal class PriceChangeContinuationListener(
    private val cont: CancellableContinuation<BillingResult>
) : PriceChangeConfirmationListener {

    override fun onPriceChangeConfirmationResult(p0: BillingResult) {
        cont.resumeWith(Result.success(p0))
    }
}
