/*
 * Models the JSON body of an ArcGIS reverse-geocode reply as kotlinx.serialization classes. The
 * top level holds an optional address and an optional location, and each is decoded into its
 * nested type. Every property is nullable with a null default, so a key missing from the JSON
 * decodes to null instead of failing.
 */
package com.dorviria.radarx.data.remote.response.arcgis

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReverseGeocode(
    val address: Address? = null,
    val location: Location? = null
) {
    /**
     * SerialName maps each capitalized or underscored JSON key, such as "Match_addr", to a
     * camelCase property; renaming a property and dropping its annotation would stop that field
     * from decoding.
     */
    @Serializable
    data class Address(
        @SerialName("AddNum") val addNum: String? = null,
        @SerialName("Addr_type") val addrType: String? = null,
        @SerialName("Address") val address: String? = null,
        @SerialName("Block") val block: String? = null,
        @SerialName("City") val city: String? = null,
        @SerialName("CountryCode") val countryCode: String? = null,
        @SerialName("District") val district: String? = null,
        @SerialName("LongLabel") val longLabel: String? = null,
        @SerialName("Match_addr") val matchAddr: String? = null,
        @SerialName("MetroArea") val metroArea: String? = null,
        @SerialName("Neighborhood") val neighborhood: String? = null,
        @SerialName("PlaceName") val placeName: String? = null,
        @SerialName("Postal") val postal: String? = null,
        @SerialName("PostalExt") val postalExt: String? = null,
        @SerialName("Region") val region: String? = null,
        @SerialName("Sector") val sector: String? = null,
        @SerialName("ShortLabel") val shortLabel: String? = null,
        @SerialName("Subregion") val subregion: String? = null,
        @SerialName("Territory") val territory: String? = null,
        @SerialName("Type") val type: String? = null
    )

    /**
     * x and y are read as doubles in whatever coordinate system spatialReference names.
     */
    @Serializable
    data class Location(
        val spatialReference: SpatialReference? = null,
        val x: Double? = null,
        val y: Double? = null
    ) {
        /**
         * Both identifiers are kept as plain integers, and nothing here converts between them.
         */
        @Serializable
        data class SpatialReference(
            val latestWkid: Int? = null,
            val wkid: Int? = null
        )
    }
}
