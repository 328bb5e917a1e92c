/*
 * Models a JSON point document as kotlinx.serialization data classes, with each nested object
 * mapped onto a nested class. Every property is nullable and defaults to null, so a key missing
 * from the JSON decodes to null instead of failing. Callers must null-check each level before
 * reading grid numbers, forecast links or the relative location.
 */
package com.dorviria.radarx.data.remote.response.nwsnew

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NwsPoint(
    val geometry: Geometry? = null,
    val id: String? = null,
    val properties: Properties? = null,
    val type: String? = null
) {
    /**
     * Coordinates is a plain list whose length and order are not enforced here, so check its size
     * before indexing.
     */
    @Serializable
    data class Geometry(
        val coordinates: List<Double>? = null,
        val type: String? = null
    )

    @Serializable
    data class Properties(
        val county: String? = null,
        val cwa: String? = null,
        val fireWeatherZone: String? = null,
        val forecast: String? = null,
        val forecastGridData: String? = null,
        val forecastHourly: String? = null,
        val forecastOffice: String? = null,
        val forecastZone: String? = null,
        val gridId: String? = null,
        val gridX: Int? = null,
        val gridY: Int? = null,

        @SerialName("@id")
        val id: String? = null,
        val observationStations: String? = null,
        val radarStation: String? = null,
        val relativeLocation: RelativeLocation? = null,
        val timeZone: String? = null,
        
        @SerialName("@type")
        val type: String? = null
    ) {
        @Serializable
        data class RelativeLocation(
            val geometry: Geometry? = null,
            val properties: Properties? = null,
            val type: String? = null
        ) {
            /**
             * Shaped like the outer Geometry but a separate type, so the two cannot be passed in
             * place of each other.
             */
            @Serializable
            data class Geometry(
                val coordinates: List<Double>? = null,
                val type: String? = null
            )

            @Serializable
            data class Properties(
                val bearing: Bearing? = null,
                val city: String? = null,
                val distance: Distance? = null,
                val state: String? = null
            ) {
                /**
                 * The bearing value is an Int while the distance value is a Double, so a
                 * fractional bearing in the JSON would fail to decode.
                 */
                @Serializable
                data class Bearing(
                    val unitCode: String? = null,
                    val value: Int? = null
                )

                /**
                 * unitCode stays a raw string, and no unit conversion happens here.
                 */
                @Serializable
                data class Distance(
                    val unitCode: String? = null,
                    val value: Double? = null
                )
            }
        }
    }
}
