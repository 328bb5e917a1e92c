/*
 * Models an hourly forecast response as serializable data classes: a root object with metadata,
 * one Location, and a list of Period entries whose readings are lists of strings. Nothing here
 * parses numbers or checks content; callers convert the strings.
 */
package com.dorviria.radarx.data.remote.response.nwsold

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization accepts JSON that leaves out any key,
 * and entries inside periods may themselves be null.
 */
@Serializable
data class NwsOldWeatherHourly(
    val creationDate: String? = null,
    val credit: String? = null,
    val location: Location? = null,
    val moreInformation: String? = null,
    val operationalMode: String? = null,
    val periods: List<Period?>? = null,
    val productionCenter: String? = null,
    val srsName: String? = null
) {
    @Serializable
    data class Location(
        val areaDescription: String? = null,
        val elevation: String? = null,
        val latitude: String? = null,
        val locationType: String? = null,
        val longitude: String? = null
    )

    /**
     * Each reading is a list of nullable strings, so numeric values such as temperature or
     * unixtime must be converted by the caller.
     */
    @Serializable
    data class Period(
        val cloudAmount: List<String?>? = null,
        val iconLink: List<String?>? = null,
        val periodName: String? = null,
        val pop: List<String?>? = null,
        val relativeHumidity: List<String?>? = null,
        val temperature: List<String?>? = null,
        val time: List<String?>? = null,
        val unixtime: List<String?>? = null,
        val weather: List<String?>? = null,
        val windChill: List<String?>? = null,
        val windDirection: List<String?>? = null,
        val windDirectionCardinal: List<String?>? = null,
        val windGust: List<String?>? = null,
        val windSpeed: List<String?>? = null
    )
}
