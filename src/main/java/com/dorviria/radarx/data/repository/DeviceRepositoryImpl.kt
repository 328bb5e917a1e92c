/*
 * Adapts three local data sources to the domain repository contract, turning device location,
 * stored settings and connectivity into domain values. Location and settings reads are wrapped so
 * that a thrown exception is logged and returned as a Left of the domain Either. Connectivity
 * checks and settings writes pass straight through. getCoords checks location availability before
 * asking for a fix, and needsLocationSettings reads the same availability again rather than
 * caching it.
 */
package com.dorviria.radarx.data.repository

import com.dorviria.radarx.data.asAppSettings
import com.dorviria.radarx.data.asPlaceCoords
import com.dorviria.radarx.data.asSerializableAppSettings
import com.dorviria.radarx.data.local.ConnectionDataSource
import com.dorviria.radarx.data.local.LocationDataSource
import com.dorviria.radarx.data.local.SettingsDataSource
import com.dorviria.radarx.domain.DomainError
import com.dorviria.radarx.domain.Either
import com.dorviria.radarx.domain.LocationAvailabilityError
import com.dorviria.radarx.domain.PlaceCoordsError
import com.dorviria.radarx.domain.SettingsError
import com.dorviria.radarx.domain.asLeft
import com.dorviria.radarx.domain.asRight
import com.dorviria.radarx.domain.entity.AppSettings
import com.dorviria.radarx.domain.entity.LocationAvailability
import com.dorviria.radarx.domain.entity.Place
import com.dorviria.radarx.domain.log
import com.dorviria.radarx.domain.repository.DeviceRepository

internal class DeviceRepositoryImpl(
    private val locationDataSource: LocationDataSource,
    private val settingsDataSource: SettingsDataSource,
    private val connectionDataSource: ConnectionDataSource,
) : DeviceRepository {

    override suspend fun getCoords(highAccuracy: Boolean): Either<DomainError, Place.Coords> {
        // Each disabled or denied state maps to its matching LocationAvailabilityError and returns
        // early. Both granted states fall through, so PermissionGrantedNeedsSettings still
        // attempts a location read.
        when (val availability = locationDataSource.getLocationAvailablity()) {
            LocationAvailability.Disabled -> return LocationAvailabilityError.Disabled().asLeft
            LocationAvailability.Enabled.PermissionCancelled -> return LocationAvailabilityError.PermissionCancelled().asLeft
            LocationAvailability.Enabled.PermissionDenied -> return LocationAvailabilityError.PermissionDenied().asLeft
            LocationAvailability.Enabled.PermissionDeniedNeedsRationale -> return LocationAvailabilityError.PermissionDeniedNeedsRationale().asLeft
            LocationAvailability.Enabled.PermissionNotGranted -> return LocationAvailabilityError.PermissionNotGranted().asLeft
            LocationAvailability.Enabled.PermissionGranted -> Unit
            is LocationAvailability.Enabled.PermissionGrantedNeedsSettings -> Unit
        }
        // The asPlaceCoords conversion runs inside the try, so a failure in either the read or the
        // conversion is logged and returned as PlaceCoordsError instead of propagating.
        return try {
            locationDataSource.getLocation(highAccuracy).asPlaceCoords.asRight
        } catch (e: Exception) {
            log.e(e, "Failed to get coords")
            PlaceCoordsError(e).asLeft
        }
    }

    /**
     * Uses the same catch, log and wrap pattern as getCoords: the stored serializable form is
     * converted with asAppSettings, and any exception becomes a SettingsError Left.
     */
    override suspend fun getSettings(): Either<SettingsError, AppSettings> =
        try {
            settingsDataSource.getSettings().asAppSettings.asRight
        } catch (e: Exception) {
            log.e(e, "Failed to get settings")
            SettingsError(e).asLeft
        }

    override suspend fun isInternetConnected(): Boolean = connectionDataSource.isInternetConnected()

    /**
     * Returns the availability only when it is PermissionGrantedNeedsSettings and null for every
     * other state, so callers get the settings details through a single nullable check.
     */
    override suspend fun needsLocationSettings(): LocationAvailability.Enabled.PermissionGrantedNeedsSettings? =
        locationDataSource.getLocationAvailablity() as? LocationAvailability.Enabled.PermissionGrantedNeedsSettings

    /**
     * Converts to the serializable form before storing. Exceptions from the write are not caught
     * here and reach the caller.
     */
    override suspend fun setSettings(settings: AppSettings) {
        settingsDataSource.setSettings(settings.asSerializableAppSettings)
    }

}
