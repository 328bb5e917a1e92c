/*
 * A kotlinx.serialization data class holding one snapshot of app settings: saved places and last
 * coordinates, the chosen map and layer toggles, review and location-prompt counters, zoom
 * buttons, and optional theme and purchase flags. Its companion supplies a string key and a
 * default instance.
 */
package com.dorviria.radarx.data.local.entity

import kotlinx.serialization.Serializable

import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.ZoomButtonsId

/**
 * No property has a constructor default, so decoding needs every non-nullable property present in
 * the input.
 */
@Serializable
data class SerializableAppSettingsV6(
  val lastCoords: SerializablePlace.Coords?,
  val places: List<SerializablePlace>,
  val enabledMap: MapId,
  val isRadarEnabled: Boolean,
  val isCloudEnabled: Boolean,
  val isMetarEnabled: Boolean,
  val isAlertEnabled: Boolean,
  val reviewEpochMillis: Long,
  val locationSettingsTries: Int,
  val enabledZoomButtons: ZoomButtonsId,
  val isTopLocationDefault: Boolean,
  val isDarkThemeDefault: Boolean?,
  val isRemoveAdsPurchased: Boolean?,
) {
  /**
   * In the default, only the radar and alert layers start enabled, on the satellite map, with both
   * nullable flags left null.
   */
  companion object {
    const val KEY = "APP_SETTINGS"

    // Built anew on every access
    val DEFAULT: SerializableAppSettingsV6
      get() = SerializableAppSettingsV6(
        lastCoords = null,
        places = emptyList(),
        enabledMap = MapId.SATELLITE,
        isRadarEnabled = true,
        isCloudEnabled = false,
        isMetarEnabled = false,
        isAlertEnabled = true,
        reviewEpochMillis = 0L,
        locationSettingsTries = 0,
        enabledZoomButtons = ZoomButtonsId.NONE,
        isTopLocationDefault = false,
        isDarkThemeDefault = null,
        isRemoveAdsPurchased = null,
      )
  }
}
