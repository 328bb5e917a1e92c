package com.dorviria.radarx.data.local.entity

/**
 * The fields of an android.location.Address that the app reads, in the order AddressProvider
 * passes them.
 */
data class CommonAddress(
    val featureName: String?,
    val addressLines: List<String>?,
    val adminArea: String?,
    val subAdminArea: String?,
    val locality: String?,
    val subLocality: String?,
    val thoroughfare: String?,
    val subThoroughfare: String?,
    val premises: String?,
    val postalCode: String?,
    val countryCode: String?,
    val countryName: String?,
    val latitude: Double?,
    val longitude: Double?,
    val phone: String?,
    val url: String?
)
