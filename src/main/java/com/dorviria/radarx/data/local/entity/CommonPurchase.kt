/*
 * Immutable purchase record; State tells completed purchases from pending ones.
 */
package com.dorviria.radarx.data.local.entity

/**
 * A purchase as the app keeps it: product id, purchase token and state.
 */
data class CommonPurchase(val id: String, val token: String, val purchaseState: State) {
    enum class State { PURCHASED, PENDING }
}
