/*
 * Acknowledges signed in-app purchases and reads purchases and product details through a
 * suspending billing client. From construction on, it collects the client's purchase updates for
 * the life of the process and acknowledges each purchase whose signature checks out. Query methods
 * throw IllegalStateException when a response code is not 0, so callers must handle the exception.
 * Completed purchases are limited to verified, non-pending ones and mapped to CommonPurchase.
 */
package com.dorviria.radarx.data.local

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.dorviria.radarx.data.local.entity.CommonPurchase
import com.dorviria.radarx.domain.log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

import kotlin.time.Duration.Companion.seconds

class PurchaseProvider(private val billingClient: SuspendBillingClient) {

    init {
        // Only Updated events are processed, on Dispatchers.IO, with no caller needed to start
        // collection.
        billingClient.purchaseUpdates
            .filterIsInstance<PurchaseUpdate.Updated>()
            .map { it.purchases }
            .onEach { processPurchases(it) }
            .flowOn(Dispatchers.IO)
            .retry(10) {
                // The lambda returns true, so any exception, including a failed acknowledge,
                // re-collects the whole upstream after a 1000 ms pause, up to 10 times; after
                // that, catch logs the error and collection ends for good.
                delay(RETRY_PAUSE_MS)
                true
            }
            .catch {
                log.e(it, "Failed to acknowledge purchase")
            }
            .launchIn(GlobalScope)
    }

    private suspend fun acknowledgePurchaseIfNeeded(purchase: Purchase) {
        if (purchase.isAcknowledged) return
        // Pending purchases are not acknowledged yet.
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) return
        val token = purchase.purchaseToken
        // A null token throws IllegalArgumentException, which goes to the retry above like any
        // other failure.
        requireNotNull(token) { "Purchase token must be set" }
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
        val result = billingClient.acknowledgePurchase(params)
        // 0 is the billing OK code; anything else throws so that retry runs again.
        if (result.responseCode != 0) {
            error("acknowledgePurchase response code: ${result.responseCode}")
        }
        log.d("acknowledgePurchase: OK")
    }

    private fun getAsCommonPurchase(purchase: Purchase): CommonPurchase {
        // skus comes from "productIds", else "productId"; first() throws if neither gives an
        // entry, e.g. an empty "productIds" array.
        val sku = purchase.skus.first()
        val token = purchase.purchaseToken
        val state = purchase.purchaseState.let {
            // Any state except pending, including a missing one, counts as purchased.
            if (it != Purchase.PurchaseState.PENDING) CommonPurchase.State.PURCHASED else CommonPurchase.State.PENDING
        }

        return CommonPurchase(sku, token, state)
    }

    private suspend fun getSkuDetails(skuList: List<String>): List<SkuDetails> {
        val params = SkuDetailsParams.newBuilder().setType("inapp").setSkusList(ArrayList(skuList)).build()
        // A failed first query is repeated once
        val response = billingClient.querySkuDetails(params).takeIf { it.billingResult.responseCode == 0 }
            ?: billingClient.querySkuDetails(params)
        // Whichever of the two queries supplied the response, only a code of 0 is accepted.
        if (response.billingResult.responseCode != 0) {
            error("querySkuDetails response code: ${response.billingResult.responseCode}")
        }
        return response.skuDetailsList ?: error("skuDetailsList is null")
    }

    private suspend fun isVerified(purchase: Purchase): Boolean {
        return PurchaseSecurity.verifyPurchase(
            BASE64_PUBLIC_KEY.toString(Charsets.UTF_8),
            purchase.originalJson,
            purchase.signature
        )
    }

    /**
     * Unverified purchases are skipped without a log. An exception on one purchase stops the loop,
     * so later purchases in the list are not acknowledged.
     */
    suspend fun processPurchases(purchases: List<Purchase>) {
        purchases.forEach {
            if (isVerified(it)) {
                acknowledgePurchaseIfNeeded(it)
            }
        }
    }

    /**
     * Returns only purchases that are not pending and whose signature verifies, as CommonPurchase
     * values.
     */
    suspend fun getCompletedPurchases(): List<CommonPurchase> {
        val result = billingClient.queryPurchases("inapp")
        if (result.billingResult.responseCode != 0) {
            error("queryPurchases: ${result.billingResult.responseCode}")
        }
        log.d("queryPurchases: OK")
        return result.purchasesList.filter {
            // Pending purchases are excluded before isVerified is called, so their signatures are
            // never checked.
            it.purchaseState != Purchase.PurchaseState.PENDING && isVerified(it)
        }.map {
            getAsCommonPurchase(it)
        }
    }

    suspend fun getProductJsonList(skuList: List<String>): List<JsonObject> {
        return getSkuDetails(skuList).map {
            // Each SkuDetails JSON must parse to an object; if it does not, the whole call throws.
            Json.Default.parseToJsonElement(it.originalJson).jsonObject
        }
    }

    suspend fun isPurchasingAvailable(): Boolean {
        // Reports whether the client can connect, so callers can hide purchasing when billing is
        // unavailable.
        return billingClient.canConnect()
    }

    companion object {

        // Base64-encoded public key for signature checks, kept as bytes
        private val BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY".encodeToByteArray()

        /**
         * Pause between retries in the update collector: 1000 ms.
         */
        private val RETRY_PAUSE_MS = 1.seconds.inWholeMilliseconds
    }
}
