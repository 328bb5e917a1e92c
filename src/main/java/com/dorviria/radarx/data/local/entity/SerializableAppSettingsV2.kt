/*
 * Same settings record as SerializableAppSettings, except the satellite flag becomes a MapId
 * choice and two overlay flags are added for cloud coverage and map temperatures.
 */
package com.dorviria.radarx.data.local.entity

import com.dorviria.radarx.domain.entity.MapId
import kotlinx.serialization.Serializable

@Serializable
data class SerializableAppSettingsV2(
    val lastCoords: SerializablePlace.Coords?,
    val places: List<SerializablePlace>,
    val enabledMap: MapId,
    val isCloudCoverageEnabled: Boolean,
    val isMapTemperaturesEnabled: Boolean,
    val reviewEpochMillis: Long
) {
    companion object {
        /**
         * Same string as SerializableAppSettings.KEY, so both record shapes share one key.
         */
        const val KEY = "APP_SETTINGS"

        /**
         * Each read builds a new instance; satellite is the default map, as in the older default,
         * with both overlays off.
         */
        val DEFAULT: SerializableAppSettingsV2
            get() = SerializableAppSettingsV2(
                lastCoords = null,
                places = listOf(),
                enabledMap = MapId.SATELLITE,
                isCloudCoverageEnabled = false,
                isMapTemperaturesEnabled = false,
                reviewEpochMillis = 0L
            )
    }
}
