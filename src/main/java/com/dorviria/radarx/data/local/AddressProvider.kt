/*
 * Wraps Android's Geocoder for forward (name) and reverse (coordinates) lookups and copies each
 * returned Address into a CommonAddress. Both lookup methods reject a null result list and convert
 * every element the same way.
 */
package com.dorviria.radarx.data.local

import android.location.Address
import android.location.Geocoder
import com.dorviria.radarx.data.local.entity.CommonAddress

class AddressProvider(private val androidGeocoder: Geocoder) {
    private fun getAsCommonAddress(address: Address): CommonAddress = CommonAddress(
        address.featureName,
        (0..address.maxAddressLineIndex).map { address.getAddressLine(it) },
        address.adminArea,
        address.subAdminArea,
        address.locality,
        address.subLocality,
        address.thoroughfare,
        address.subThoroughfare,
        address.premises,
        address.postalCode,
        address.countryCode,
        address.countryName,
        address.latitude,
        address.longitude,
        address.phone,
        address.url
    )

    fun getFromLocationNameWithBuiltinGeocoder(locationName: String, maxResults: Int): List<CommonAddress> =
        checkNotNull(androidGeocoder.getFromLocationName(locationName, maxResults)).map(::getAsCommonAddress)

    fun getFromLocationWithBuiltinGeocoder(latitude: Double, longitude: Double, maxResults: Int): List<CommonAddress> =
        checkNotNull(androidGeocoder.getFromLocation(latitude, longitude, maxResults)).map(::getAsCommonAddress)
}
