package com.dorviria.radarx.data.local

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResult
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.dorviria.radarx.data.retry
import com.dorviria.radarx.domain.log
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine

class SuspendBillingClient(
    applicationContext: Context
) {

    /**
     * The listener is attached while the object is being built, so it passes `this` to the
     * companion function. Pending purchases must be enabled before build().
     */
    internal val internalBillingClient = BillingClient.newBuilder(applicationContext)
        .setListener { billingResult, purchases ->
            onPurchasesUpdated(this, billingResult, purchases)
        }
        .enablePendingPurchases()
        .build()

    /**
     * replay = 1 lets a collector that starts late still receive the most recent purchase update.
     */
    private val mutablePurchaseUpdates = MutableSharedFlow<PurchaseUpdate>(replay = 1)

    val purchaseUpdates: SharedFlow<PurchaseUpdate> = mutablePurchaseUpdates.asSharedFlow()

    /**
     * Reuses the client while it is ready; otherwise each retry(3) attempt suspends until
     * BillingSetupListener resumes with the client or an exception.
     */
    private suspend fun connected(): BillingClient =
        if (internalBillingClient.isReady) internalBillingClient
        else retry(3) {
            suspendCancellableCoroutine { cont ->
                internalBillingClient.startConnection(BillingSetupListener(cont, this))
            }
        }

    suspend fun acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
        connected().acknowledgePurchase(params)

    /**
     * Any exception from connecting is reported as false rather than thrown.
     */
    suspend fun canConnect(): Boolean = try {
        connected()
        true
    } catch (cause: Exception) {
        false
    }

    suspend fun consumePurchase(params: ConsumeParams): ConsumeResult =
        connected().consumePurchase(params)

    /**
     * After this the client is no longer ready, so the next call that needs it reconnects through
     * connected().
     */
    fun endConnection() {
        internalBillingClient.endConnection()
    }

    suspend fun isFeatureSupported(feature: String): BillingResult =
        connected().isFeatureSupported(feature)

    suspend fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        connected().launchBillingFlow(activity, params)

    suspend fun launchPriceChangeConfirmationFlow(
        activity: Activity,
        params: PriceChangeFlowParams
    ): BillingResult {
        // Connect first, because connected() suspends and cannot run inside the non-suspending
        // callback block below.
        val client = connected()
        return suspendCancellableCoroutine { cont ->
            client.launchPriceChangeConfirmationFlow(activity, params, PriceChangeContinuationListener(cont))
        }
    }

    suspend fun queryPurchaseHistory(
        productType: String
    ): PurchaseHistoryResult = connected().queryPurchaseHistory(productType)

    suspend fun queryPurchases(productType: String): PurchasesResult =
        connected().queryPurchasesAsync(productType)

    suspend fun querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
        connected().querySkuDetails(params)

    companion object {

        private fun onPurchasesUpdated(
            client: SuspendBillingClient,
            billingResult: BillingResult,
            purchases: List<Purchase>?
        ) {
            purchases.let {
                log.d("Purchase update response code: ${billingResult.responseCode}")
                when {
                    // Code 0 means OK. A success with a null or empty list still goes out as
                    // NotUpdated, e.g. NotUpdated(0, "...response code: 0").
                    billingResult.responseCode == 0 && !it.isNullOrEmpty() ->
                        client.mutablePurchaseUpdates.tryEmit(PurchaseUpdate.Updated(it))
                    else -> {
                        val code = billingResult.responseCode
                        client.mutablePurchaseUpdates.tryEmit(
                            PurchaseUpdate.NotUpdated(code, "Purchase update failed with response code: $code")
                        )
                    }
                }
            }
        }
    }
}
