package com.dorviria.radarx.data.remote.response.nwsnew

import kotlinx.serialization.Serializable

@Serializable
class NwsObservationsList {
    @Serializable
    class Feature {
        @Serializable
        class Properties {
            /**
             * Every field defaults to null, so a key missing from the JSON decodes as null instead
             * of failing.
             */
            @Serializable
            data class MinTemperatureLast24Hours(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null
            )

            /**
             * Same nullable shape as MinTemperatureLast24Hours.
             */
            @Serializable
            data class PrecipitationLast3Hours(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null
            )
        }
    }
}
