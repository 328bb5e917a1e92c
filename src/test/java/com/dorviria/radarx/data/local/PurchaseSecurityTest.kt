/*
 * Checks purchase signature verification with freshly made RSA keys. A signature passes only
 * against the public key of the pair that made it, and a key string that cannot be parsed makes
 * the check throw.
 */
package com.dorviria.radarx.data.local

import android.app.Application
import android.util.Base64
import java.security.KeyPairGenerator
import java.security.Signature
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseSecurityTest {
    private val purchaseJson = """{"productId":"remove_ads","purchaseState":0}"""

    /**
     * Each call makes a new 2048-bit pair, signs the purchase JSON with SHA1withRSA, and returns
     * the encoded public key and the signature as Base64 without line breaks.
     */
    private fun keyAndSignature(): Pair<String, String> {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private)
            update(purchaseJson.toByteArray())
            sign()
        }
        return Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP) to Base64.encodeToString(signature, Base64.NO_WRAP)
    }

    @Test
    fun onlyAPurchaseSignedWithTheKeyPasses() = runBlocking {
        val (key, signature) = keyAndSignature()
        // Only the second pair's public key is used, to show that a valid signature fails under
        // any other key.
        val (otherKey, _) = keyAndSignature()
        assertTrue(PurchaseSecurity.verifyPurchase(key, purchaseJson, signature))
        assertFalse(PurchaseSecurity.verifyPurchase(otherKey, purchaseJson, signature))
        // The app's placeholder key is no key at all: the check throws, so no purchase passes.
        assertTrue(runCatching { PurchaseSecurity.verifyPurchase("YOUR_BASE64_PUBLIC_KEY", purchaseJson, signature) }.isFailure)
    }
}
