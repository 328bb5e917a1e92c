/*
 * Queries product JSON, purchase status and whether purchasing is available.
 */
package com.dorviria.radarx.domain.repository

import com.dorviria.radarx.domain.DomainError
import com.dorviria.radarx.domain.Either

interface PurchaseRepository {
    /**
     * A successful result may still hold null, so callers check both the Either and the value.
     */
    suspend fun getProductJsonString(productId: String): Either<DomainError, String?>
    suspend fun getProductJsonStringList(productIds: List<String>): Either<DomainError, List<String>?>
    suspend fun hasPurchased(productId: String): Either<DomainError, Boolean>
    suspend fun isPurchasingAvailable(): Boolean
}
