/*
 * Kotlin serialization models for a station list response, with feature, geometry, properties and
 * elevation classes nested so one JSON object decodes in a single pass.
 */
package com.dorviria.radarx.data.remote.response.nwsnew

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a missing key decodes to null instead of
 * failing; list elements can be null too.
 */
@Serializable
data class NwsStations(
    val features: List<Feature?>? = null,
    val observationStations: List<String?>? = null,
    val type: String? = null
) {
    @Serializable
    data class Feature(
        val geometry: Geometry? = null,
        val id: String? = null,
        val properties: Properties? = null,
        val type: String? = null
    ) {
        @Serializable
        data class Geometry(
            val coordinates: List<Double?>? = null,
            val type: String? = null
        )

        @Serializable
        data class Properties(
            val county: String? = null,
            val elevation: Elevation? = null,
            val fireWeatherZone: String? = null,
            val forecast: String? = null,
            @SerialName("@id")
            val id: String? = null,
            val name: String? = null,
            val stationIdentifier: String? = null,
            val timeZone: String? = null,
            @SerialName("@type")
            val type: String? = null
        ) {
            /**
             * The value carries no fixed unit; read it together with unitCode.
             */
            @Serializable
            data class Elevation(
                val unitCode: String? = null,
                val value: Double? = null
            )
        }
    }
}
