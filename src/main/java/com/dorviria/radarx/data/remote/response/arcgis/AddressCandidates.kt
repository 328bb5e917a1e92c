/*
 * Holds address-search results as serializable data: each candidate has an address, a score, a
 * point location and a bounding extent. Every field is nullable and defaults to null, so a key
 * missing from the input decodes to null instead of failing.
 */
package com.dorviria.radarx.data.remote.response.arcgis

import kotlinx.serialization.Serializable

@Serializable
data class AddressCandidates(
    val candidates: List<Candidate>? = null,
    val spatialReference: SpatialReference? = null
) {
    @Serializable
    data class Candidate(
        val address: String? = null,
        val attributes: Attributes? = null,
        val extent: Extent? = null,
        val location: Location? = null,
        val score: Double? = null
    ) {
        /**
         * Declares no properties, so none of a candidate's attribute values are kept in this
         * model.
         */
        @Serializable
        class Attributes

        @Serializable
        data class Extent(
            val xmax: Double? = null,
            val xmin: Double? = null,
            val ymax: Double? = null,
            val ymin: Double? = null
        )

        @Serializable
        data class Location(
            val x: Double? = null,
            val y: Double? = null
        )
    }

    @Serializable
    data class SpatialReference(
        val latestWkid: Int? = null,
        val wkid: Int? = null
    )
}
