package com.dorviria.radarx.data.remote.response.nwsnew

import kotlinx.serialization.Serializable

@Serializable
class NwsObservationsList {
    @Serializable
    class Feature {
        @Serializable
        class Properties {
            /**
             * Every field defaults to null, so a missing key or a JSON null decodes to null
             * instead of failing.
             */
            @Serializable
            data class RelativeHumidity(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null
            )

            @Serializable
            data class SeaLevelPressure(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null
            )

        }
    }
}
