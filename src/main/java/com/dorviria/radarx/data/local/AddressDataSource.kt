/*
 * Turns coordinates or a place name into a single CommonAddress by asking AddressProvider for at
 * most one geocoder result and taking it. Each lookup runs inside retry, and any thrown exception
 * is passed back through the continuation.
 */
package com.dorviria.radarx.data.local

import com.dorviria.radarx.data.local.entity.CommonAddress
import com.dorviria.radarx.data.retry
import com.dorviria.radarx.domain.entity.Place
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AddressDataSource(private val addressProvider: AddressProvider) {
    suspend fun getAddressFromLatLonWithBuiltinGeocoder(coords: Place.Coords): CommonAddress = retry {
        // The provider call runs synchronously inside this block; an empty result list makes
        // first() throw NoSuchElementException, which resumes the continuation with that error.
        suspendCancellableCoroutine { continuation ->
            try {
                continuation.resume(
                    addressProvider.getFromLocationWithBuiltinGeocoder(coords.lat, coords.lon, 1).first()
                )
            } catch (e: Exception) {
                continuation.resumeWithException(e)
            }
        }
    }

    suspend fun getAddressFromNameWithBuiltinGeocoder(name: String): CommonAddress = retry {
        suspendCancellableCoroutine { continuation ->
            try {
                continuation.resume(addressProvider.getFromLocationNameWithBuiltinGeocoder(name, 1).first())
            } catch (e: Exception) {
                continuation.resumeWithException(e)
            }
        }
    }
}
