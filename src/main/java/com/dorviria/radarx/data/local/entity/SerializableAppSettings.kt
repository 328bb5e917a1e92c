/*
 * Serializable snapshot of app settings: last coordinates, saved places, a satellite flag and a
 * review time in epoch milliseconds, plus a key constant and a default.
 */
package com.dorviria.radarx.data.local.entity

import kotlinx.serialization.Serializable

@Serializable
data class SerializableAppSettings(
    val lastCoords: SerializablePlace.Coords?,
    val places: List<SerializablePlace>,
    val isSatelliteEnabled: Boolean,
    val reviewEpochMillis: Long
) {
    companion object {
        const val KEY = "APP_SETTINGS"

        /**
         * A getter, not a stored value, so each read builds a new instance with no coordinates, no
         * places and satellite on.
         */
        val DEFAULT: SerializableAppSettings
            get() = SerializableAppSettings(
                lastCoords = null,
                places = listOf(),
                isSatelliteEnabled = true,
                reviewEpochMillis = 0L
            )
    }
}
