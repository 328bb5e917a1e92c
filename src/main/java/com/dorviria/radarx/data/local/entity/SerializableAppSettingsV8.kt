/*
 * Holds one snapshot of app settings as a kotlinx.serialization class, with a constant key and a
 * default value kept beside it.
 */
package com.dorviria.radarx.data.local.entity

import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.ZoomButtonsId
import kotlinx.serialization.Serializable

/**
 * The plugin makes a serializer from the constructor, so every field, including the nullable ones,
 * is part of the encoded form.
 */
@Serializable
data class SerializableAppSettingsV8(
    val lastCoords: SerializablePlace.Coords?,
    val places: List<SerializablePlace>,
    val enabledMap: MapId,
    val isWarningEnabled: Boolean,
    val isWatchEnabled: Boolean,
    val isCloudEnabled: Boolean,
    val isMetarEnabled: Boolean,
    val reviewEpochMillis: Long,
    val locationSettingsTries: Int,
    val enabledZoomButtons: ZoomButtonsId,
    val isTopLocationDefault: Boolean,
    val isDarkThemeDefault: Boolean?,
    val isRemoveAdsPurchased: Boolean?
) {
    companion object {
        const val KEY = "APP_SETTINGS"
        /**
         * A getter rather than a stored value, so each read builds a fresh instance. Warnings and
         * watches start on, cloud and metar off, counters at zero, and the two nullable flags stay
         * null rather than false.
         */
        val DEFAULT: SerializableAppSettingsV8
            get() = SerializableAppSettingsV8(
                lastCoords = null,
                enabledMap = MapId.SATELLITE,
                isWarningEnabled = true,
                isWatchEnabled = true,
                isCloudEnabled = false,
                isMetarEnabled = false,
                reviewEpochMillis = 0L,
                locationSettingsTries = 0,
                enabledZoomButtons = ZoomButtonsId.NONE,
                isTopLocationDefault = false,
                isDarkThemeDefault = null,
                places = listOf(),
                isRemoveAdsPurchased = null
            )
    }
}
