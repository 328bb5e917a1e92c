package com.dorviria.radarx.data.local

import G0.a_2
import G0.o_2

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.dorviria.radarx.data.local.entity.CommonPurchase
import com.dorviria.radarx.domain.log

import kotlinx.coroutines.P_2
import kotlinx.coroutines.c0_2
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

/**
 * Acknowledges verified purchases as updates arrive, and lists completed purchases as
 * CommonPurchase.
 */
class PurchaseProvider(private val billingClient: SuspendBillingClient) {

    init {
        billingClient.purchaseUpdates
            .filterIsInstance<PurchaseUpdate.Updated>()
            .map { it.purchases }
            .onEach { processPurchases(it) }
            .flowOn(P_2.c)
            .retry(10) {
                delay(RETRY_PAUSE_MS)
                true
            }
            .catch {
                log.e(it, "Failed to acknowledge purchase")
            }
            .launchIn(c0_2.f)
    }

    private suspend fun acknowledgePurchaseIfNeeded(purchase: Purchase) {
        // A missing "acknowledged" field counts as acknowledged, so the purchase is skipped.
        if (purchase.c.optBoolean("acknowledged", true)) return
        val purchaseState = purchase.c.optInt("purchaseState", 1)
        // State 4 maps to PENDING below; such purchases are not acknowledged yet.
        if (purchaseState == 4) return
        val token = purchase.c.optString("token", purchase.c.optString("purchaseToken"))
        requireNotNull(token) { "Purchase token must be set" }
        val params = a_2().also {
            it.a = token
        }
        val result = billingClient.acknowledgePurchase(params)
        if (result.a != 0) {
            // Throwing here makes the update collector retry.
            error("acknowledgePurchase response code: ${result.a}")
        }
        log.d("acknowledgePurchase: OK")
    }

    private fun getAsCommonPurchase(purchase: Purchase): CommonPurchase {
        val skuList = mutableListOf<String>()
        when {
            purchase.c.has("productIds") -> {
                purchase.c.optJSONArray("productIds")?.let { jsonArray ->
                    (0 until jsonArray.length()).mapTo(skuList) {
                        jsonArray.optString(it)
                    }
                }
            }
            purchase.c.has("productId") -> {
                skuList += purchase.c.optString("productId")
            }
        }
        // Throws if neither field gives an entry, e.g. an empty "productIds" array.
        val sku = skuList.first()
        val token = purchase.c.optString("token", purchase.c.optString("purchaseToken"))
        val state = purchase.c.optInt("purchaseState", 1).let {
            // Any state except 4, including the default 1 when the field is absent, counts as
            // purchased.
            if (it != 4) CommonPurchase.State.PURCHASED else CommonPurchase.State.PENDING
        }

        return CommonPurchase(sku, token, state)
    }

    private suspend fun getSkuDetails(skuList: List<String>): List<SkuDetails> {
        val params = o_2().also {
            it.a = "inapp"
            it.b = ArrayList(skuList)
        }
        // A failed first query is repeated once
        val response = billingClient.querySkuDetails(params).takeIf { it.a.a == 0 }
            ?: billingClient.querySkuDetails(params)
        // Checks the repeated query's code when the first one failed.
        if (response.a.a != 0) {
            error("querySkuDetails response code: ${response.a.a}")
        }
        return response.b ?: error("skuDetailsList is null")
    }

    private suspend fun isVerified(purchase: Purchase): Boolean {
        return PurchaseSecurity.verifyPurchase(
            BASE64_PUBLIC_KEY.toString(P3.a_2.a),
            purchase.a,
            purchase.b
        )
    }

    suspend fun processPurchases(purchases: List<Purchase>) {
        // Unverified purchases are skipped without acknowledging. An exception stops the rest of
        // the list.
        purchases.forEach {
            if (isVerified(it)) {
                acknowledgePurchaseIfNeeded(it)
            }
        }
    }

    suspend fun getCompletedPurchases(): List<CommonPurchase> {
        val result = billingClient.queryPurchases("inapp")
        if (result.a.a != 0) {
            error("queryPurchases: ${result.a.a}")
        }
        log.d("queryPurchases: OK")
        // Pending and unverified purchases are left out.
        return result.b.filter {
            it.c.optInt("purchaseState", 1) != 4 && isVerified(it)
        }.map {
            getAsCommonPurchase(it)
        }
    }

    suspend fun getProductJsonList(skuList: List<String>): List<JsonObject> {
        return getSkuDetails(skuList).map {
            Json.Default.parseToJsonElement(it.a).jsonObject
        }
    }

    suspend fun isPurchasingAvailable(): Boolean {
        return billingClient.canConnect()
    }

    companion object {

        // Base64-encoded public key for signature checks, kept as bytes
        private val BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY".encodeToByteArray()

        private val RETRY_PAUSE_MS = 1.seconds.inWholeMilliseconds
    }
}
