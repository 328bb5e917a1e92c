package com.dorviria.radarx.data.remote.response.nwsnew

import kotlinx.serialization.Serializable

@Serializable
data class NwsObservationsList(
    val observationStations: List<String>,
) {
    @Serializable
    data class Feature(
        val properties: Properties,
    ) {
        @Serializable
        data class Properties(
            val cloudLayers: List<CloudLayer?>,
            val dewpoint: Dewpoint,
        ) {
            /**
             * Fields default to null so missing keys still decode; dewpoint itself has no default,
             * so Properties fails to decode without it.
             */
            @Serializable
            data class Dewpoint(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null,
            )
            /**
             * cloudLayers accepts null entries as well as layers with absent fields.
             */
            @Serializable
            data class CloudLayer(
                val amount: String? = null,
                val base: Base? = null,
            ) {
                @Serializable
                data class Base(
                    val unitCode: String? = null,
                    val value: Int? = null,
                )
            }
        }
    }
}
