/*
 * Decodes a list of station observations with kotlinx.serialization into a tree of immutable data
 * classes. The root holds features, each feature holds geometry and a properties block, and the
 * properties block holds one small measurement object per reading. Every property is nullable and
 * defaults to null, so a missing key or an explicit JSON null yields null instead of a decoding
 * error, and callers must null-check at every level. No logic runs here; the types only carry
 * decoded data.
 */
package com.dorviria.radarx.data.remote.response.nwsnew

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Response model for the NWS observations list, with its features, geometry and observation properties.
@Serializable
data class NwsObservationsList(
    @SerialName("features")
    val features: List<Feature?>? = null,
    @SerialName("type")
    val type: String? = null
) {
    /**
     * One observation entry. The readings live one level down in properties, so a feature without
     * a properties key still decodes but carries no readings.
     */
    @Serializable
    data class Feature(
        @SerialName("geometry")
        val geometry: Geometry? = null,
        @SerialName("id")
        val id: String? = null,
        @SerialName("properties")
        val properties: Properties? = null,
        @SerialName("type")
        val type: String? = null
    ) {
        /**
         * Coordinates are kept as a flat list in the order received, with nullable entries, so a
         * caller must check both the list size and each element before indexing; an empty or
         * absent list decodes without error.
         */
        @Serializable
        data class Geometry(
            @SerialName("coordinates")
            val coordinates: List<Double?>? = null,
            @SerialName("type")
            val type: String? = null
        )

        @Serializable
        data class Properties(
            @SerialName("barometricPressure")
            val barometricPressure: BarometricPressure? = null,
            @SerialName("cloudLayers")
            val cloudLayers: List<CloudLayer?>? = null,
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
            // Most reading types below share this shape: value is the number, unitCode names its
            // unit, and qualityControl is a flag string kept as sent. For example, a body of
            // {"value": 1013.2} decodes to value 1013.2 with both strings null.
            @Serializable
            data class BarometricPressure(
                @SerialName("qualityControl")
                val qualityControl: String? = null,
                @SerialName("unitCode")
                val unitCode: String? = null,
                @SerialName("value")
                val value: Double? = null
            )

            /**
             * Fields default to null so missing keys still decode.
             */
            @Serializable
            data class Dewpoint(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null,
            )
            // Pairs an amount string with an optional base height. Because cloudLayers holds
            // nullable elements, a null entry inside the array decodes as null rather than
            // failing.
            @Serializable
            data class CloudLayer(
                val amount: String? = null,
                val base: Base? = null,
            ) {
                /**
                 * Height of the layer base. Unlike most readings it has no qualityControl
                 * property, so only unitCode and value are captured.
                 */
                @Serializable
                data class Base(
                    val unitCode: String? = null,
                    val value: Double? = null,
                )
            }

            // Elevation also lacks qualityControl; because value is nullable, an absent elevation
            // stays distinguishable from a zero one.
            @Serializable
            data class Elevation(
                val unitCode: String? = null,
                val value: Double? = null
            )

            // A null value here means no heat index was sent, which differs from a reading of 0.0.
            @Serializable
            data class HeatIndex(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null
            )

            // Decoded from its own key, independently of the current temperature, so either may be
            // null while the other is present.
            @Serializable
            data class MaxTemperatureLast24Hours(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null
            )

            // Same three-field shape as the maximum; the two are separate types only so each maps
            // to its own key.
            @Serializable
            data class MinTemperatureLast24Hours(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null
            )

            // Each precipitation window decodes from its own key, so a missing window leaves just
            // that property null.
            @Serializable
            data class PrecipitationLast3Hours(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null
            )

            // Precipitation reading for the last hour; every field is optional and defaults to null.
            @Serializable
            data class PrecipitationLastHour(
                    val qualityControl: String? = null,
                    val unitCode: String? = null,
                    val value: Double? = null,
            )

            // Precipitation reading for the last six hours; every field is optional and defaults to null.
            @Serializable
            data class PrecipitationLast6Hours(
                    val qualityControl: String? = null,
                    val unitCode: String? = null,
                    val value: Double? = null,
            )

            // The scale of value is given by unitCode and is not assumed by this type.
            @Serializable
            data class RelativeHumidity(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null
            )

            // Separate from barometricPressure; the two come from different keys and may be null
            // independently.
            @Serializable
            data class SeaLevelPressure(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null
            )

            // No unit is fixed in this type, so converting value requires reading unitCode first.
            @Serializable
            data class Temperature(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null,
            )

            // Carries the visibility distance with its unit string.
            @Serializable
            data class Visibility(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null,
            )

            // Direction of the wind, read as a plain number alongside its unit string.
            @Serializable
            data class WindDirection(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null
            )
            // Sustained wind speed, distinct from the gust reading below.
            @Serializable
            data class WindSpeed(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null
            )
            // Gust speed; often absent, in which case the property stays null.
            @Serializable
            data class WindGust(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null
            )

            // Wind chill reading; like heat index, a null value means none was reported.
            @Serializable
            data class WindChill(
                val qualityControl: String? = null,
                val unitCode: String? = null,
                val value: Double? = null
            )
        }
    }
}
