package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Alert
import com.dorviria.radarx.domain.entity.Place

/**
 * Sealed, so a when over map inputs must cover every case. Inputs without data are singleton
 * objects; the rest are data classes compared by value.
 */
sealed class MapInput : AppInput() {
    /** User click to switch to/away from animation playback. */
    object AnimateClick : MapInput()

    data class AlertClick(
        val alert: Alert,
    ) : MapInput()

    data class ShareClick(
        val fileUri: String,
    ) : MapInput()

    data class MapLongClick(
        val coords: Place.Coords,
    ) : MapInput()

    data class AlertPolygonClick(
        val coords: Place.Coords,
        val alertNames: List<String>,
    ) : MapInput()

    object NavigationClick : MapInput()

    object InfoClick : MapInput()

    /** User click to go to current location. */
    object LocateClick : MapInput()

    object LocationClick : MapInput()

    /** User click to refresh data. */
    object RefreshClick : MapInput()

    object Resume : MapInput()

    object SettingsClick : MapInput()

    object ZoomInClick : MapInput()

    object ZoomOutClick : MapInput()

    object WarningsToggle : MapInput()

    object WatchesToggle : MapInput()

    object RadarToggle : MapInput()

    object CloudsToggle : MapInput()

    object TemperaturesToggle : MapInput()

    object LegendClick : MapInput()

    /** User click to remove ads. */
    object RemoveAdsClick : MapInput()
}
