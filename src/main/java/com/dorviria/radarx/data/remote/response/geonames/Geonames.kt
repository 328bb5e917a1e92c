/*
 * Kotlinx-serializable model of a postal-code lookup response: a top-level object with a nullable
 * list of entries, each carrying place and admin names, codes, coordinates and distance, all
 * nullable with null defaults so absent keys decode.
 */
package com.dorviria.radarx.data.remote.response.geonames

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Geonames(
    val postalCodes: List<PostalCode?>? = null,
) {
    @Serializable
    data class PostalCode(

        @SerialName(value = "ISO3166-2")
        val iSO31662: String? = null,
        val adminCode1: String? = null,
        val adminCode2: String? = null,
        val adminName1: String? = null,
        val adminName2: String? = null,
        val countryCode: String? = null,
        val distance: String? = null,
        val lat: Double? = null,
        val lng: Double? = null,
        val placeName: String? = null,
        val postalCode: String? = null,
    )
}
