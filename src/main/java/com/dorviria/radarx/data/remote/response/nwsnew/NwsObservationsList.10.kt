package com.dorviria.radarx.data.remote.response.nwsnew

import kotlinx.serialization.Serializable

@Serializable
class NwsObservationsList {

    @Serializable
    class Feature {

        @Serializable
        class Properties {
            /**
             * Every field defaults to null, so a missing key decodes as null instead of failing;
             * the same holds for WindSpeed and WindGust below.
             */
            @Serializable
            data class WindDirection(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null
            )
            @Serializable
            data class WindSpeed(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null
            )
            @Serializable
            data class WindGust(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null
            )
        }
    }
}
