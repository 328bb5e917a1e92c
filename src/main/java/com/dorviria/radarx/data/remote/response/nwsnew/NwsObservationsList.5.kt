package com.dorviria.radarx.data.remote.response.nwsnew

import kotlinx.serialization.Serializable

@Serializable
class NwsObservationsList {
    @Serializable
    class Feature {
        @Serializable
        class Properties {

            /**
             * Every field defaults to null, so payloads missing any key still decode instead of
             * throwing.
             */
            @Serializable
            data class Elevation(
                val unitCode: String? = null,
                val value: Double? = null
            )

            /**
             * Though private, this is still read from the JSON; it stays null when the key is
             * absent.
             */
            private val elevation: Elevation? = null

            @Serializable
            data class HeatIndex(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: String? = null
            )

            @Serializable
            data class MaxTemperatureLast24Hours(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null
            )
        }
    }
}
