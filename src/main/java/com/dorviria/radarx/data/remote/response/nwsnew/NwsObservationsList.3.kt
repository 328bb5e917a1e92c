package com.dorviria.radarx.data.remote.response.nwsnew

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "type" is the only key here and it is required, so a payload without it fails to decode.
 */
@Serializable
data class NwsObservationsList(
    @SerialName("type")
    val type: String
) {
    /**
     * id and type have no defaults, so a feature missing either key fails to decode.
     */
    @Serializable
    data class Feature(
        @SerialName("id")
        val id: String,
        @SerialName("type")
        val type: String
    ) {
        @Serializable
        data class Properties(
            @SerialName("barometricPressure")
            val barometricPressure: BarometricPressure? = null,
            @SerialName("cloudLayers")
            val cloudLayers: List<CloudLayer>? = null,
            @SerialName("dewpoint")
            val dewpoint: Dewpoint? = null,
            @SerialName("elevation")
            val elevation: Elevation? = null,
            @SerialName("heatIndex")
            val heatIndex: HeatIndex? = null,
            @SerialName("icon")
            val icon: String? = null,
            @SerialName("@id")
            val id: String? = null,
            @SerialName("maxTemperatureLast24Hours")
            val maxTemperatureLast24Hours: MaxTemperatureLast24Hours? = null,
            @SerialName("minTemperatureLast24Hours")
            val minTemperatureLast24Hours: MinTemperatureLast24Hours? = null,
            @SerialName("precipitationLast3Hours")
            val precipitationLast3Hours: PrecipitationLast3Hours? = null,
            @SerialName("precipitationLast6Hours")
            val precipitationLast6Hours: PrecipitationLast6Hours? = null,
            @SerialName("precipitationLastHour")
            val precipitationLastHour: PrecipitationLastHour? = null,
            @SerialName("rawMessage")
            val rawMessage: String? = null,
            @SerialName("relativeHumidity")
            val relativeHumidity: RelativeHumidity? = null,
            @SerialName("seaLevelPressure")
            val seaLevelPressure: SeaLevelPressure? = null,
            @SerialName("station")
            val station: String? = null,
            @SerialName("temperature")
            val temperature: Temperature? = null,
            @SerialName("textDescription")
            val textDescription: String? = null,
            @SerialName("timestamp")
            val timestamp: String? = null,
            @SerialName("@type")
            val type: String? = null,
            @SerialName("visibility")
            val visibility: Visibility? = null,
            @SerialName("windChill")
            val windChill: WindChill? = null,
            @SerialName("windDirection")
            val windDirection: WindDirection? = null,
            @SerialName("windGust")
            val windGust: WindGust? = null,
            @SerialName("windSpeed")
            val windSpeed: WindSpeed? = null
        ) {
            // value has no unit of its own and must be read together with unitCode. A missing
            // value stays null, never zero.
            @Serializable
            data class BarometricPressure(
                @SerialName("qualityControl")
                val qualityControl: String? = null,
                @SerialName("unitCode")
                val unitCode: String? = null,
                @SerialName("value")
                val value: Double? = null
            )
        }
    }
}
