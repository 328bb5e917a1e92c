/*
 * Describes a weather JSON response as a tree of kotlinx.serialization data classes, with one root
 * class and four nested record types for its sections. Every property is nullable and defaults to
 * null, so a key missing from the JSON decodes to null instead of failing. Every leaf value is a
 * String or a List of String, including coordinates and readings, so numbers must be parsed before
 * any arithmetic.
 */
package com.dorviria.radarx.data.remote.response.nwsold

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Root of the response; the nested sections are reached through data, location, time and
 * currentObservation, and the JSON key "currentobservation" is renamed to camelCase.
 */
@Serializable
data class NwsOldWeather(
    val data: Data? = null,
    val creationDate: String? = null,
    val creationDateLocal: String? = null,
    val credit: String? = null,
    @SerialName("currentobservation")
    val currentObservation: CurrentObservation? = null,
    val location: Location? = null,
    val moreInformation: String? = null,
    val operationalMode: String? = null,
    val productionCenter: String? = null,
    val srsName: String? = null,
    val time: Time? = null,
) {
    /**
     * Each field is a list of strings; a null list means the key was absent, while an empty list
     * means it was present but empty.
     */
    @Serializable
    data class Data(
        val hazard: List<String>? = null,
        val hazardUrl: List<String>? = null,
        val iconLink: List<String>? = null,
        val pop: List<String>? = null,
        val temperature: List<String>? = null,
        val text: List<String>? = null,
        val weather: List<String>? = null,
    )

    /**
     * Latitude, longitude and elevation are kept as text.
     */
    @Serializable
    data class Location(
        val areaDescription: String? = null,
        val county: String? = null,
        val elevation: String? = null,
        val firezone: String? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        val metar: String? = null,
        val radar: String? = null,
        val region: String? = null,
        val timezone: String? = null,
        val wfo: String? = null,
        val zone: String? = null,
    )

    /**
     * Like Data, each field is an optional list of strings.
     */
    @Serializable
    data class Time(
        val layoutKey: String? = null,
        val startPeriodName: List<String>? = null,
        val startValidTime: List<String>? = null,
        val tempLabel: List<String>? = null,
    )

    @Serializable
    data class CurrentObservation(
        @SerialName("Altimeter")
        val altimeter: String? = null,
        @SerialName("Date")
        val date: String? = null,
        @SerialName("Dewp")
        val dewp: String? = null,
        val elev: String? = null,
        @SerialName("Gust")
        val gust: String? = null,
        val id: String? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        val name: String? = null,
        @SerialName("Relh")
        val relh: String? = null,
        @SerialName("SLP")
        val sLP: String? = null,
        val state: String? = null,
        @SerialName("Temp")
        val temp: String? = null,
        val timezone: String? = null,
        @SerialName("Visibility")
        val visibility: String? = null,
        @SerialName("Weather")
        val weather: String? = null,
        @SerialName("Weatherimage")
        val weatherimage: String? = null,
        @SerialName("WindChill")
        val windChill: String? = null,
        @SerialName("Windd")
        val windd: String? = null,
        @SerialName("Winds")
        val winds: String? = null,
    )
}
