/*
 * Supplies the device location as serializable place coordinates and classifies whether location
 * can be used, based on LocationProvider's sensor state and permission.
 */
package com.dorviria.radarx.data.local

import com.dorviria.radarx.data.asSerializablePlaceCoords
import com.dorviria.radarx.domain.entity.LocationAvailability
import com.dorviria.radarx.domain.entity.LocationSensorStatus
import com.dorviria.radarx.domain.log

class LocationDataSource(private val locationProvider: LocationProvider) {
    suspend fun getLocation(forceUpdate: Boolean) =
        if (forceUpdate) locationProvider.getUpdatedLocation().asSerializablePlaceCoords
        else try {
            locationProvider.getLastLocation().asSerializablePlaceCoords
        } catch (e: Exception) {
            log.w(e, "Last location is not usable")
            locationProvider.getUpdatedLocation().asSerializablePlaceCoords
        }

    suspend fun getLocationAvailablity(): LocationAvailability = when (val status = locationProvider.isLocationSensorEnabled()) {
        LocationSensorStatus.Disabled -> LocationAvailability.Disabled
        LocationSensorStatus.Enabled ->
            if (locationProvider.isLocationPermissionGranted()) LocationAvailability.Enabled.PermissionGranted
            else LocationAvailability.Enabled.PermissionNotGranted
        is LocationSensorStatus.ResolutionRequired -> LocationAvailability.Enabled.PermissionGrantedNeedsSettings(status.exception)
    }
}
