/*
 * Checks signatures on purchase data with an RSA public key given as Base64-encoded X.509 bytes.
 * verifyPurchase rejects empty inputs, builds the key, then hands off to verify, which decodes the
 * signature and runs SHA1withRSA over the signed text. A bad signature, bad signature Base64 or an
 * unusable key yields false. A missing algorithm becomes a RuntimeException, and an invalid key
 * spec becomes an IOException.
 */
package com.dorviria.radarx.data.local

import android.util.Base64
import com.dorviria.radarx.domain.log
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PurchaseSecurity {
    private const val KEY_FACTORY_ALGORITHM = "RSA"
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    private suspend fun generatePublicKey(encodedPublicKey: String): PublicKey = withContext(Dispatchers.IO) {
        try {
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            // Every Java platform must provide RSA, so a missing provider is treated as
            // unrecoverable.
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            log.w(e, "Invalid key specification")
            // Rethrown as IOException, so verifyPurchase throws for a malformed key instead of
            // returning false.
            throw IOException(e)
        }
    }

    private suspend fun verify(key: PublicKey, signedData: String, signature: String): Boolean = withContext(Dispatchers.IO) {
        val signatureBytes: ByteArray = try {
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            log.w(e, "Base64 decoding failed")
            // A malformed signature string fails with false instead of throwing.
            return@withContext false
        }
        try {
            val signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM)
            signatureAlgorithm.initVerify(key)
            // toByteArray encodes as UTF-8, so signedData must be the exact text the signature was
            // made over.
            signatureAlgorithm.update(signedData.toByteArray())
            if (!signatureAlgorithm.verify(signatureBytes)) {
                log.w("Signature verification failed...")
                return@withContext false
            }
            true
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            log.w("Invalid key specification.")
            false
        } catch (e: SignatureException) {
            log.w("Signature exception.")
            false
        }
    }

    // Checks the signature of the signed purchase data against the given Base64-encoded public key.
    suspend fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean = withContext(Dispatchers.IO) {
        // Any empty argument fails fast, before the key is parsed.
        if (signedData.isEmpty() || base64PublicKey.isEmpty() || signature.isEmpty()) {
            log.w("Purchase verification failed: missing data")
            return@withContext false
        }
        val key = generatePublicKey(base64PublicKey)
        verify(key, signedData, signature)
    }
}
