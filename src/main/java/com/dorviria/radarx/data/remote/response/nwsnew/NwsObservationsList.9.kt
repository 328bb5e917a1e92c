package com.dorviria.radarx.data.remote.response.nwsnew

import kotlinx.serialization.Serializable

@Serializable
data class NwsObservationsList(
    val observations: List<Feature>
) {
    @Serializable
    data class Feature(
        val properties: Properties
    ) {
        /**
         * temperature and visibility have no defaults, so decoding fails when either key is
         * missing.
         */
        @Serializable
        data class Properties(
            val temperature: Temperature,
            val visibility: Visibility
        ) {
            /**
             * Every field defaults to null, so a missing key or a JSON null decodes without error.
             */
            @Serializable
            data class Temperature(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null,
            )

            @Serializable
            data class Visibility(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null,
            )
        }
    }
}
