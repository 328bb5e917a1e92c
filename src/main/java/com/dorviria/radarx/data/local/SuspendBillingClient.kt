/*
 * Wraps one Play Billing client in suspending calls. Every public operation first awaits
 * connected(), which reuses a ready client or starts a connection through BillingSetupListener. It
 * then runs a callback call that the private extensions below turn into a suspension. Purchase
 * updates arrive on the client's listener, pass through onPurchasesUpdated and are published on a
 * shared flow that keeps the latest value for new collectors. endConnection closes that shared
 * client.
 */
package com.dorviria.radarx.data.local

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.dorviria.radarx.data.retry
import com.dorviria.radarx.domain.log
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Results of the suspending billing calls below (the shapes of the Play Billing KTX results).
 */
data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

data class PurchaseHistoryResult(
    val billingResult: BillingResult,
    val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?
)

/**
 * Unlike the other results, the purchase list here is non-null.
 */
data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

/**
 * Suspending forms of the BillingClient callback calls: each resumes with the listener's answer.
 */
private suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCancellableCoroutine { cont -> acknowledgePurchase(params) { cont.resume(it) } }

/**
 * The BillingClient member methods also take a listener, so a call with only the params or type
 * resolves to these private extensions.
 */
private suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    suspendCancellableCoroutine { cont ->
        consumeAsync(params) { billingResult, token -> cont.resume(ConsumeResult(billingResult, token)) }
    }

private suspend fun BillingClient.queryPurchaseHistory(skuType: String): PurchaseHistoryResult =
    suspendCancellableCoroutine { cont ->
        queryPurchaseHistoryAsync(skuType) { billingResult, records ->
            cont.resume(PurchaseHistoryResult(billingResult, records))
        }
    }

/**
 * This shares the member's name, but the inner call passes a listener lambda, so it reaches the
 * BillingClient member rather than recursing.
 */
private suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult =
    suspendCancellableCoroutine { cont ->
        queryPurchasesAsync(skuType) { billingResult, purchases ->
            cont.resume(PurchasesResult(billingResult, purchases))
        }
    }

private suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    suspendCancellableCoroutine { cont ->
        querySkuDetailsAsync(params) { billingResult, skuDetails ->
            cont.resume(SkuDetailsResult(billingResult, skuDetails))
        }
    }

class SuspendBillingClient(
    applicationContext: Context
) {

    /**
     * Inside the listener lambda, this is the SuspendBillingClient, so updates go to its own flow.
     * The property is internal so BillingSetupListener can resume the caller with it.
     */
    internal val internalBillingClient = BillingClient.newBuilder(applicationContext)
        .setListener { billingResult, purchases ->
            onPurchasesUpdated(this, billingResult, purchases)
        }
        .enablePendingPurchases()
        .build()

    /**
     * replay = 1 keeps the latest update, so a collector that subscribes after a purchase still
     * receives it.
     */
    private val mutablePurchaseUpdates = MutableSharedFlow<PurchaseUpdate>(replay = 1)

    val purchaseUpdates: SharedFlow<PurchaseUpdate> = mutablePurchaseUpdates.asSharedFlow()

    /**
     * A ready client is returned without suspending. Otherwise the connection attempt is passed to
     * retry with 3, and the result is the client or exception that BillingSetupListener resumes
     * with.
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
     * Any Exception from connected(), such as a failed setup, yields false instead of propagating.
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
     * Closes the shared client; later operations still go through connected(), which checks
     * isReady first.
     */
    fun endConnection() {
        internalBillingClient.endConnection()
    }

    /**
     * isFeatureSupported and launchBillingFlow answer directly on the BillingClient, so only the
     * connection step suspends.
     */
    suspend fun isFeatureSupported(feature: String): BillingResult =
        connected().isFeatureSupported(feature)

    suspend fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        connected().launchBillingFlow(activity, params)

    suspend fun launchPriceChangeConfirmationFlow(
        activity: Activity,
        params: PriceChangeFlowParams
    ): BillingResult {
        // connected() suspends and cannot run inside the non-suspending
        // suspendCancellableCoroutine block, so the client is obtained first.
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

        // Runs from the billing client's listener, which is not a suspending function, so tryEmit
        // is used instead of emit.
        private fun onPurchasesUpdated(
            client: SuspendBillingClient,
            billingResult: BillingResult,
            purchases: List<Purchase>?
        ) {
            purchases.let {
                log.d("Purchase update response code: ${billingResult.responseCode}")
                when {
                    // Only code 0 with at least one purchase is Updated. Code 0 with a null or
                    // empty list, or any other code such as 1, becomes NotUpdated with that code
                    // in its message.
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
