/*
 * Decodes the daily forecast response with kotlinx.serialization; since every field defaults to
 * null, an absent key yields null instead of a decoding error.
 */
package com.dorviria.radarx.data.remote.response.nwsnew

import kotlinx.serialization.Serializable

/**
 * The NWS gridpoint forecast (/gridpoints/{office}/{x},{y}/forecast), GeoJSON; only the fields
 * the mappers read. Every field is nullable with a null default.
 */
@Serializable
data class NwsForecast(
    val properties: Properties? = null,
    val type: String? = null
) {
    /**
     * Both the periods list and each entry in it may be null, so readers must handle both.
     */
    @Serializable
    data class Properties(
        val periods: List<Period?>? = null,
        val updated: String? = null
    ) {
        /**
         * Temperature is a Double paired with the temperatureUnit text; start and end times stay
         * as strings.
         */
        @Serializable
        data class Period(
            val number: Int? = null,
            val name: String? = null,
            val startTime: String? = null,
            val endTime: String? = null,
            val isDaytime: Boolean? = null,
            val temperature: Double? = null,
            val temperatureUnit: String? = null,
            val windSpeed: String? = null,
            val windDirection: String? = null,
            val shortForecast: String? = null,
            val detailedForecast: String? = null
        )
    }
}
