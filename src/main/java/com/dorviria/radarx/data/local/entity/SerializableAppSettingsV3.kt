/*
 * Holds one snapshot of app settings that kotlinx.serialization can encode, along with a constant
 * key string and a default value.
 */
package com.dorviria.radarx.data.local.entity

import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.ZoomButtonsId
import kotlinx.serialization.Serializable

@Serializable
data class SerializableAppSettingsV3(
    val lastCoords: SerializablePlace.Coords?,
    val places: List<SerializablePlace>,
    val enabledMap: MapId,
    val isCloudCoverageEnabled: Boolean,
    val isMapTemperaturesEnabled: Boolean,
    val reviewEpochMillis: Long,
    val locationSettingsTries: Int,
    val enabledZoomButtons: ZoomButtonsId
) {

    companion object {
        const val KEY = "APP_SETTINGS"

        /**
         * A getter builds a fresh instance on every access. The default has no last coordinates
         * and no places, uses the satellite map, turns both overlays off, sets the review time and
         * tries counter to zero, and shows no zoom buttons.
         */
        val DEFAULT: SerializableAppSettingsV3
            get() = SerializableAppSettingsV3(
                lastCoords = null,
                places = emptyList(),
                enabledMap = MapId.SATELLITE,
                isCloudCoverageEnabled = false,
                isMapTemperaturesEnabled = false,
                reviewEpochMillis = 0,
                locationSettingsTries = 0,
                enabledZoomButtons = ZoomButtonsId.NONE
            )
    }
}
