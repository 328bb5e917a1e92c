/*
 * Exposes the purchase provider's queries as suspend calls, each wrapped in retry; product details
 * come back as JSON strings and ownership is read from completed purchases.
 */
package com.dorviria.radarx.data.local

import com.dorviria.radarx.data.local.entity.CommonPurchase
import com.dorviria.radarx.data.retry

class PurchaseDataSource(private val purchaseProvider: PurchaseProvider) {

    suspend fun getProductJson(productId: String): String? = retry {
        // Yields null when the provider returns nothing for this id.
        purchaseProvider.getProductJsonList(listOf(productId)).firstOrNull()?.toString()
    }

    suspend fun getProductJsonList(productIds: List<String>): List<String> = retry {
        purchaseProvider.getProductJsonList(productIds).map { it.toString() }
    }

    /**
     * True only when some completed purchase has this id and is in the PURCHASED state.
     */
    suspend fun hasPurchased(productId: String): Boolean = retry {
        purchaseProvider.getCompletedPurchases().any { purchase ->
            purchase.id == productId && purchase.purchaseState == CommonPurchase.State.PURCHASED
        }
    }

    suspend fun isPurchasingAvailable(): Boolean = retry { purchaseProvider.isPurchasingAvailable() }
}
