package com.dorviria.radarx.data.remote.response.nwsnew

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a key absent from the JSON decodes as null
 * instead of failing. Entries in features may be null too, so callers must skip them.
 */
@Serializable
data class NwsObservationsList(
    val features: List<Feature?>? = null,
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
        data class Properties(
            val barometricPressure: BarometricPressure? = null,
            val cloudLayers: List<CloudLayer?>? = null,
            val dewpoint: Dewpoint? = null,
            val elevation: Elevation? = null,
            val heatIndex: HeatIndex? = null,
            val icon: String? = null,
            @SerialName("@id")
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
            @SerialName("@type")
            val type: String? = null,
            val visibility: Visibility? = null,
            val windChill: WindChill? = null,
            val windDirection: WindDirection? = null,
            val windGust: WindGust? = null,
            val windSpeed: WindSpeed? = null
        )
    }
}
