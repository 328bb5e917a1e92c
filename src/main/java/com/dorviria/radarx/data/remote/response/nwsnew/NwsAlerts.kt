/*
 * Models a decoded alert feed as a tree of kotlinx.serialization data classes: the collection
 * holds features, and each feature pairs a geometry with a properties block that nests geocodes,
 * parameters and references. Every property is nullable with a null default, so a key absent from
 * the JSON decodes to null instead of failing, and callers must null-check each level on the way
 * down.
 */
package com.dorviria.radarx.data.remote.response.nwsnew

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NwsAlerts(
    val features: List<Feature>? = null,
    val title: String? = null,
    val type: String? = null,
    val updated: String? = null
) {
    @Serializable
    data class Feature(
        val geometry: Geometry? = null,
        val id: String? = null,
        val properties: Properties? = null,
        val type: String? = null
    ) {
        /**
         * Coordinates must be nested exactly three lists deep to decode, as in [[[x, y], [x, y]]]:
         * a list of rings, each a list of points, each point a list of numbers.
         */
        @Serializable
        data class Geometry(
            val coordinates: List<List<List<Double>>>? = null,
            val type: String? = null
        )
        @Serializable
        data class Properties(
            val affectedZones: List<String>? = null,
            val areaDesc: String? = null,
            val category: String? = null,
            val certainty: String? = null,
            val description: String? = null,
            val effective: String? = null,
            val ends: String? = null,
            val event: String? = null,
            val expires: String? = null,
            val geocode: Geocode? = null,
            val headline: String? = null,
            @SerialName("@id")
            val _id: String? = null,
            val id: String? = null,
            val instruction: String? = null,
            val messageType: String? = null,
            val onset: String? = null,
            val parameters: Parameters? = null,
            val references: List<Reference>? = null,
            val response: String? = null,
            val sender: String? = null,
            val senderName: String? = null,
            val sent: String? = null,
            val severity: String? = null,
            val status: String? = null,
            @SerialName("@type")
            val type: String? = null,
            val urgency: String? = null
        ) {
            @Serializable
            data class Geocode(
                @SerialName("SAME")
                val sAME: List<String>? = null,
                @SerialName("UGC")
                val uGC: List<String>? = null
            )
            /**
             * Every parameter decodes as a list of strings, so a single value arrives as a
             * one-element list.
             */
            @Serializable
            data class Parameters(
                @SerialName("BLOCKCHANNEL")
                val bLOCKCHANNEL: List<String>? = null,
                val eventEndingTime: List<String>? = null,
                @SerialName("NWSheadline")
                val nWSheadline: List<String>? = null,
                @SerialName("PIL")
                val pIL: List<String>? = null,
                @SerialName("VTEC")
                val vTEC: List<String>? = null
            )
            @Serializable
            data class Reference(
                @SerialName("@id")
                val id: String? = null,
                val identifier: String? = null,
                val sender: String? = null,
                val sent: String? = null
            )
        }
    }
}
