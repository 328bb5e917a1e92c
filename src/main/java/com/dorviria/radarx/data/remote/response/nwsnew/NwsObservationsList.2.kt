package com.dorviria.radarx.data.remote.response.nwsnew

import kotlinx.serialization.Serializable

/**
 * The type field defaults to null, so a payload without it still decodes.
 */
@Serializable
data class NwsObservationsList(
    val type: String? = null
) {

    /**
     * Defaults of null let a feature lacking id, properties or type decode instead of throwing
     * MissingFieldException.
     */
    @Serializable
    data class Feature(
        val id: String? = null,
        val properties: Properties? = null,
        val type: String? = null
    ) {

        /**
         * Every reading defaults to null, so an observation missing any key still decodes rather
         * than failing as a whole. Consumers must null-check each field before use.
         */
        @Serializable
        data class Properties(
            val barometricPressure: BarometricPressure? = null,
            val cloudLayers: List<CloudLayer>? = null,
            val dewpoint: Dewpoint? = null,
            val elevation: Elevation? = null,
            val heatIndex: HeatIndex? = null,
            val icon: String? = null,
            val id: String? = null,
            val maxTemperatureLast24Hours: MaxTemperatureLast24Hours? = null,
            val minTemperatureLast24Hours: MinTemperatureLast24Hours? = null,
            val precipitationLast3Hours: PrecipitationLast3Hours? = null,
            val precipitationLast6Hours: PrecipitationLast6Hours? = null,
            val precipitationLastHour: PrecipitationLastHour? = null,
            val rawMessage: String? = null,
            val relativeHumidity: RelativeHumidity? = null,
            val seaLevelPressure: SeaLevelPressure? = null,
            val station: String? = null,
            val temperature: Temperature? = null,
            val textDescription: String? = null,
            val timestamp: String? = null,
            val type: String? = null,
            val visibility: Visibility? = null,
            val windChill: WindChill? = null,
            val windDirection: WindDirection? = null,
            val windGust: WindGust? = null,
            val windSpeed: WindSpeed? = null
        )
    }

}
