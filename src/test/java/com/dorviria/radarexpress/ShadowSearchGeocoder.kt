package com.dorviria.radarexpress

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Test shadow: Robolectric's ShadowGeocoder answers only the listener form of getFromLocationName,
 * while GeocodeTask calls the blocking form. This answers that form, and the blocking reverse
 * lookup that ReverseGeocodeTask calls, from [addresses].
 */
@Implements(Geocoder::class)
class ShadowSearchGeocoder {

    @Implementation
    protected fun getFromLocationName(locationName: String, maxResults: Int): List<Address> =
        addresses.take(maxResults)

    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        addresses.take(maxResults)

    companion object {
        var addresses: List<Address> = emptyList()

        @JvmStatic
        @Resetter
        fun reset() {
            addresses = emptyList()
        }

        fun address(countryCode: String, locality: String, adminArea: String, latitude: Double, longitude: Double) =
            Address(java.util.Locale.US).apply {
                this.countryCode = countryCode
                this.locality = locality
                this.adminArea = adminArea
                this.latitude = latitude
                this.longitude = longitude
            }
    }
}
