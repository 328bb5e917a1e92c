/*
 * Runs the startup load in a fixed order: settings first, then the location-settings check, then
 * coordinates/info and map data together, and last the review prompt. Each step emits deferred
 * state or effect builders into this single flow.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.Right
import com.dorviria.radarx.domain.entity.LocationAvailability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

internal fun AppMachine.loadAll(
    locationAvailability: LocationAvailability
): Flow<() -> AppOutput> = flow {
    val settings = when (val result = deviceRepository.getSettings()) {
        is Left -> {
            val error = result.value

            emit { AppEffect.OpenError(error.message) }

            // A settings failure yields null, so later steps still run without settings, and both
            // map layer flags become false.
            null
        }
        is Right -> {
            val settings = result.value

            emit {
                state.copy(
                    settings = settings
                )
            }

            settings
        }
    }

    if (settings != null) {
        openLocationSettingsIfNeeded(locationAvailability, settings).collect(this)
    }

    // Coordinates/info and map data are loaded concurrently.
    merge(
        loadSettingsAndCoordsAndInfo(
            locationAvailability,
            settings
        ),
        loadMapData(
            settings?.isCloudCoverageEnabled == true,
            settings?.isMapTemperaturesEnabled == true
        )
    ).collect(this)

    // Runs only once merge has completed, after both concurrent loads finish.
    if (settings != null) {
        openReviewAsNeeded(settings).collect(this)
    }
}
