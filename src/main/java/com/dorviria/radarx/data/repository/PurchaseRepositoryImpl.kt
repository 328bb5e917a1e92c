/*
 * Wraps the purchase data source so callers get results instead of exceptions: lookups and
 * purchase checks return a Left with a domain error, and availability falls back to false.
 */
package com.dorviria.radarx.data.repository

import com.dorviria.radarx.data.local.PurchaseDataSource
import com.dorviria.radarx.domain.CheckPurchaseError
import com.dorviria.radarx.domain.Either
import com.dorviria.radarx.domain.ProductDetailsError
import com.dorviria.radarx.domain.asLeft
import com.dorviria.radarx.domain.asRight
import com.dorviria.radarx.domain.log
import com.dorviria.radarx.domain.repository.PurchaseRepository
import kotlinx.coroutines.withTimeout

class PurchaseRepositoryImpl(
    private val purchaseDataSource: PurchaseDataSource
) : PurchaseRepository {

    override suspend fun getProductJsonString(productId: String): Either<ProductDetailsError, String?> {
        return try {
            // A product the store does not list is a Right(null); any exception becomes a Left
            // instead of propagating.
            purchaseDataSource.getProductJson(productId).asRight
        } catch (exception: Exception) {
            ProductDetailsError(exception).asLeft
        }
    }

    /**
     * Each item from the data source becomes a string through toString; a failure in the lookup or
     * the mapping yields a Left, never a partial list.
     */
    override suspend fun getProductJsonStringList(productIds: List<String>): Either<ProductDetailsError, List<String>> {
        return try {
            purchaseDataSource.getProductJsonList(productIds)
                .map { it.toString() }
                .asRight
        } catch (exception: Exception) {
            ProductDetailsError(exception).asLeft
        }
    }

    /**
     * Unlike the product lookups, a failure here is logged before it is returned as a
     * CheckPurchaseError.
     */
    override suspend fun hasPurchased(productId: String): Either<CheckPurchaseError, Boolean> {
        return try {
            purchaseDataSource.hasPurchased(productId).asRight
        } catch (exception: Exception) {
            log.e(exception, "Error checking purchases")
            CheckPurchaseError(exception).asLeft
        }
    }

    override suspend fun isPurchasingAvailable(): Boolean {
        return try {
            // A check that takes longer than 60 seconds throws a timeout exception, which the
            // catch below turns into false, like any other failure.
            withTimeout(60_000L) {
                purchaseDataSource.isPurchasingAvailable()
            }
        } catch (exception: Exception) {
            log.e(exception, "Purchasing is not available")
            false
        }
    }
}
