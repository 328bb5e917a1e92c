/*
 * Holds the app's saved settings as a kotlinx-serializable data class, with a companion key string
 * and a default instance whose fields are null, empty, false, zero or fixed enum choices.
 */
package com.dorviria.radarx.data.local.entity

import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.ZoomButtonsId
import kotlinx.serialization.Serializable

/**
 * The generated serializer writes every constructor property, including the nested place types and
 * the two enums.
 */
@Serializable
data class SerializableAppSettingsV4(
    val lastCoords: SerializablePlace.Coords?,
    val places: List<SerializablePlace>,
    val enabledMap: MapId,
    val isCloudCoverageEnabled: Boolean,
    val isMapTemperaturesEnabled: Boolean,
    val reviewEpochMillis: Long,
    val locationSettingsTries: Int,
    val enabledZoomButtons: ZoomButtonsId,
    val isTopLocationDefault: Boolean,
    val isDarkThemeDefault: Boolean?,
) {

    companion object {

        const val KEY: String = "APP_SETTINGS"

        /**
         * This is a getter, not a stored value, so each read builds a fresh instance instead of
         * sharing one object.
         */
        val DEFAULT: SerializableAppSettingsV4
            get() = SerializableAppSettingsV4(
                lastCoords = null,
                places = emptyList(),
                enabledMap = MapId.SATELLITE,
                isCloudCoverageEnabled = false,
                isMapTemperaturesEnabled = false,
                reviewEpochMillis = 0,
                locationSettingsTries = 0,
                enabledZoomButtons = ZoomButtonsId.NONE,
                isTopLocationDefault = false,
                isDarkThemeDefault = null,
            )
    }
}
