/*
 * Serializable snapshot of the app's settings via kotlinx.serialization, with a string key
 * constant and a default instance.
 */
package com.dorviria.radarx.data.local.entity

import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.ZoomButtonsId
import kotlinx.serialization.Serializable

/**
 * The two nullable Booleans can hold a third, unset state apart from true and false, and DEFAULT
 * starts them at null.
 */
@Serializable
data class SerializableAppSettingsV5(
    val lastCoords: SerializablePlace.Coords?,
    val places: List<SerializablePlace>,
    val enabledMap: MapId,
    val isCloudCoverageEnabled: Boolean,
    val isMapTemperaturesEnabled:  Boolean,
    val reviewEpochMillis: Long,
    val locationSettingsTries: Int,
    val enabledZoomButtons: ZoomButtonsId,
    val isTopLocationDefault: Boolean,
    val isDarkThemeDefault:  Boolean?,
    val isRemoveAdsPurchased: Boolean?,
) {
    /**
     * DEFAULT starts with no coordinates, no places, the satellite map, zero review millis and
     * tries, and no zoom buttons.
     */
    companion object {
        const val KEY: String = "APP_SETTINGS"

        // A new instance on every access
        val DEFAULT: SerializableAppSettingsV5
            get() = SerializableAppSettingsV5(
                null,
                emptyList(),
                MapId.SATELLITE,
                false,
                false,
                0L,
                0,
                ZoomButtonsId.NONE,
                false,
                null,
                null,
            )
    }
}
