/*
 * Immutable snapshot of app settings: places and last coordinates, the chosen map and zoom
 * buttons, alert, cloud and METAR toggles, and counters; nullable fields can also be unset.
 */
package com.dorviria.radarx.domain.entity

data class AppSettings(
    val lastCoords: Place.Coords?,
    val places: List<Place>,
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
)
