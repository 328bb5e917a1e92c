/*
 * Builds the whole purchase chain, from SuspendBillingClient on the Robolectric application up to
 * PurchaseRepositoryImpl. It checks that availability reads false and that each lookup returns its
 * own Left error. Every suspending call goes through runIdlingMainLooper rather than runBlocking.
 */
package com.dorviria.radarx.data.repository

import android.app.Application
import com.dorviria.radarx.data.local.PurchaseDataSource
import com.dorviria.radarx.data.local.PurchaseProvider
import com.dorviria.radarx.data.local.SuspendBillingClient
import com.dorviria.radarx.data.runIdlingMainLooper
import com.dorviria.radarx.domain.CheckPurchaseError
import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.ProductDetailsError
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The real Play Billing client on a host without the Play store: it cannot connect, so nothing
 * can be bought or found purchased.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseRepositoryImplTest {
    /**
     * JUnit makes a new test instance for each method, so every test gets a fresh client.
     */
    private val repository = PurchaseRepositoryImpl(
        PurchaseDataSource(PurchaseProvider(SuspendBillingClient(RuntimeEnvironment.getApplication())))
    )

    @Test
    fun purchasingIsNotAvailableWithoutTheStore() {
        assertFalse(runIdlingMainLooper { repository.isPurchasingAvailable() })
    }

    @Test
    fun purchaseCheckFailsWithoutTheStore() {
        assertTrue((runIdlingMainLooper { repository.hasPurchased("remove_ads") } as Left).value is CheckPurchaseError)
    }

    @Test
    fun productDetailsFailWithoutTheStore() {
        assertTrue((runIdlingMainLooper { repository.getProductJsonString("remove_ads") } as Left).value is ProductDetailsError)
        // The single-id form and the list form fail with the same error type.
        assertTrue((runIdlingMainLooper { repository.getProductJsonStringList(listOf("remove_ads")) } as Left).value is ProductDetailsError)
    }
}
