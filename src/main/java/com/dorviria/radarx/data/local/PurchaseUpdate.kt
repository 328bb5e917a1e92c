/*
 * Holds the outcome of a billing purchase update: either the new purchases, or the failure's
 * response code and message.
 */
package com.dorviria.radarx.data.local

import com.android.billingclient.api.Purchase

sealed class PurchaseUpdate {
    data class Updated(val purchases: List<Purchase>) : PurchaseUpdate()
    data class NotUpdated(val responseCode: Int, val message: String) : PurchaseUpdate()
}
