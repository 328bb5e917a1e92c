/*
 * Holds the app's saved settings as a kotlinx-serialization data class, plus a storage key and a
 * default value in its companion. Nullable fields such as the dark-theme default and the
 * ad-removal purchase can stay unset, with null as their default.
 */
package com.dorviria.radarx.data.local.entity

import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.ZoomButtonsId
import kotlinx.serialization.Serializable

/**
 * The generated serializer needs MapId, ZoomButtonsId and SerializablePlace to be serializable as
 * well.
 */
@Serializable
data class SerializableAppSettingsV7(
    val lastCoords: SerializablePlace.Coords?,
    val places: List<SerializablePlace>,
    val enabledMap: MapId,
    val isWarningEnabled: Boolean,
    val isWatchEnabled: Boolean,
    val isRadarEnabled: Boolean,
    val isCloudEnabled: Boolean,
    val isMetarEnabled: Boolean,
    val reviewEpochMillis: Long,
    val locationSettingsTries: Int,
    val enabledZoomButtons: ZoomButtonsId,
    val isTopLocationDefault: Boolean,
    val isDarkThemeDefault: Boolean?,
    val isRemoveAdsPurchased: Boolean?
) {
    /**
     * DEFAULT turns on warning, watch and radar, leaves cloud and METAR off, and starts with no
     * places, no last coordinates and zero counters.
     */
    companion object {
        /**
         * Records saved under this key are read back only while the value stays the same.
         */
        const val KEY = "APP_SETTINGS"

        // A fresh instance is built on every access.
        val DEFAULT: SerializableAppSettingsV7
            get() = SerializableAppSettingsV7(
                lastCoords = null,
                places = listOf(),
                enabledMap = MapId.SATELLITE,
                isWarningEnabled = true,
                isWatchEnabled = true,
                isRadarEnabled = true,
                isCloudEnabled = false,
                isMetarEnabled = false,
                reviewEpochMillis = 0L,
                locationSettingsTries = 0,
                enabledZoomButtons = ZoomButtonsId.NONE,
                isTopLocationDefault = false,
                isDarkThemeDefault = null,
                isRemoveAdsPurchased = null,
            )
    }
}
