/*
 * Decodes the hourly forecast response: geometry holds the area polygon and properties the hourly
 * periods. Coordinates nest polygon, ring and point, with every level nullable, and missing keys
 * decode to null through the same null defaults.
 */
package com.dorviria.radarx.data.remote.response.nwsnew

import kotlinx.serialization.Serializable

/**
 * The NWS hourly gridpoint forecast (/gridpoints/{office}/{x},{y}/forecast/hourly), GeoJSON; only
 * the fields the mappers read. Every field is nullable with a null default.
 */
@Serializable
data class NwsForecastHourly(
    val geometry: Geometry? = null,
    val properties: Properties? = null,
    val type: String? = null
) {
    /**
     * The forecast area's polygon: rings of [longitude, latitude] points.
     */
    @Serializable
    data class Geometry(
        val coordinates: List<List<List<Double?>?>?>? = null,
        val type: String? = null
    )

    /**
     * Mirrors the daily Properties, but its Period has no name or detailedForecast, only
     * shortForecast; the list and its entries may each be null.
     */
    @Serializable
    data class Properties(
        val periods: List<Period?>? = null,
        val updated: String? = null
    ) {
        /**
         * windSpeed is text such as "10 mph"; windDirection is cardinal, such as "NW".
         */
        @Serializable
        data class Period(
            val number: Int? = null,
            val startTime: String? = null,
            val endTime: String? = null,
            val isDaytime: Boolean? = null,
            val temperature: Double? = null,
            val temperatureUnit: String? = null,
            val windSpeed: String? = null,
            val windDirection: String? = null,
            val shortForecast: String? = null
        )
    }
}
