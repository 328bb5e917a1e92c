/*
 * Declares the device-side operations the domain layer needs, covering location, stored app
 * settings, connectivity and location-settings checks, all as suspend calls.
 */
package com.dorviria.radarx.domain.repository

import com.dorviria.radarx.domain.DomainError
import com.dorviria.radarx.domain.Either
import com.dorviria.radarx.domain.entity.AppSettings
import com.dorviria.radarx.domain.entity.LocationAvailability
import com.dorviria.radarx.domain.entity.Place

interface DeviceRepository {
    /**
     * Callers that omit forceUpdate pass false.
     */
    suspend fun getCoords(forceUpdate: Boolean = false): Either<DomainError, Place.Coords>
    suspend fun getSettings(): Either<DomainError, AppSettings>
    suspend fun isInternetConnected(): Boolean
    suspend fun needsLocationSettings(): LocationAvailability.Enabled.PermissionGrantedNeedsSettings?
    suspend fun setSettings(settings: AppSettings)
}
