/*
 * Holds the app's whole visible state as one immutable value, and as an AppOutput it can be
 * emitted like any other output. Since every field is a val, any change means building a new
 * instance, for example with copy(). Most data areas have their own is...Loading flag: places,
 * info, hazards, each map layer and search results. The nullable fields settings, place and
 * conditions stay null until loaded.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Alert
import com.dorviria.radarx.domain.entity.AppSettings
import com.dorviria.radarx.domain.entity.Conditions
import com.dorviria.radarx.domain.entity.Forecast
import com.dorviria.radarx.domain.entity.Hazard
import com.dorviria.radarx.domain.entity.Outlook
import com.dorviria.radarx.domain.entity.Place

/**
 * The loading flags are independent booleans, so several can be true at once, and no flag is
 * checked against the data it describes.
 */
data class AppState(
    val settings: AppSettings?,
    val place: Place?,
    val isPlaceCoordsLoading: Boolean,
    val isPlaceNameLoading: Boolean,
    val conditions: Conditions?,
    val alerts: List<Alert>,
    val outlooks: List<Outlook>,
    val forecasts: List<Forecast>,
    val isInfoLoading: Boolean,
    val selectedHazards: List<Hazard>,
    val isSelectedHazardsLoading: Boolean,
    val alertGeoJson: Map<String, Any>,
    val metarGeoJson: Map<String, Any>,
    val cloudTimes: List<Long>,
    val radarTimes: List<Long>,
    val isRadarEnabled: Boolean,
    val isAnimating: Boolean,
    val isAlertGeoJsonLoading: Boolean,
    val isMetarGeoJsonLoading: Boolean,
    val isCloudTimesLoading: Boolean,
    val isRadarTimesLoading: Boolean,
    val isLocationAvailable: Boolean,
    val results: List<Place.Name>,
    val isResultsLoading: Boolean,
    val isResultInfoLoading: Boolean,
    // Written by LoadMapDataOutput, SavePlaceStateOutput and SetCoordsFromSettingsOutput; no screen
    // reads them.
    val isMapDataError: Boolean,
    val placesModal: Boolean,
    val settingsState: Boolean,
) : AppOutput() {
    companion object {
        /**
         * This is a getter, not a stored value: each read builds a fresh instance that is equal to
         * every other by data-class equals but is never the same object. Everything starts null,
         * empty or false, except isRadarEnabled, which starts true.
         */
        val DEFAULT: AppState
            get() = AppState(
                settings = null,
                place = null,
                isPlaceCoordsLoading = false,
                isPlaceNameLoading = false,
                conditions = null,
                alerts = emptyList(),
                outlooks = emptyList(),
                forecasts = emptyList(),
                isInfoLoading = false,
                selectedHazards = emptyList(),
                isSelectedHazardsLoading = false,
                alertGeoJson = emptyMap(),
                metarGeoJson = emptyMap(),
                cloudTimes = emptyList(),
                radarTimes = emptyList(),
                isRadarEnabled = true,
                isAnimating = false,
                isAlertGeoJsonLoading = false,
                isMetarGeoJsonLoading = false,
                isCloudTimesLoading = false,
                isRadarTimesLoading = false,
                isLocationAvailable = false,
                results = emptyList(),
                isResultsLoading = false,
                isResultInfoLoading = false,
                isMapDataError = false,
                placesModal = false,
                settingsState = false,
            )
    }
}
