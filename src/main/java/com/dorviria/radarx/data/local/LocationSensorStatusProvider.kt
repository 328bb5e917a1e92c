/*
 * Classifies whether the device can currently supply location as Disabled, Enabled or
 * ResolutionRequired, checking in order the location hardware feature, the system location switch,
 * Play services availability, and finally a Play services settings check. The first two checks can
 * end early with Disabled, and missing Play services ends with Enabled. Otherwise the result comes
 * from an asynchronous settings task that is bridged to the coroutine. An ApiException from that
 * task is returned as a ResolutionRequired value carrying the exception, so callers can act on it,
 * while any other failure is thrown.
 */
package com.dorviria.radarx.data.local

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.location.LocationManagerCompat
import com.dorviria.radarx.domain.entity.LocationSensorStatus
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class LocationSensorStatusProvider(private val applicationContext: Context) {
    suspend fun isLocationSensorEnabled(): LocationSensorStatus {
        if (!applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION)) {
            return LocationSensorStatus.Disabled
        }
        val locationManager =
            applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // On P and later the single system location switch decides. Earlier versions count as
        // enabled when either the network or the GPS provider is on, so with GPS off and network
        // on the check continues.
        if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                !LocationManagerCompat.isLocationEnabled(locationManager)
            } else {
                !locationManager.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER
                ) && !locationManager.isProviderEnabled(
                    LocationManager.GPS_PROVIDER
                )
            }
        ) {
            return LocationSensorStatus.Disabled
        }
        // Without Play services the settings check below can't answer (its API is unavailable),
        // so the LocationManager check above stands, as the location engine then uses it too.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext) != ConnectionResult.SUCCESS) {
            return LocationSensorStatus.Enabled
        }
        // One settings request covers low power, balanced and high accuracy together, so the check
        // is made against all three priorities at once.
        val locationRequests = arrayListOf(
            LocationRequest.create().apply { priority = LocationRequest.PRIORITY_LOW_POWER },
            LocationRequest.create().apply { priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY },
            LocationRequest.create().apply { priority = LocationRequest.PRIORITY_HIGH_ACCURACY },
        )
        return suspendCancellableCoroutine { cont ->
            LocationServices.getSettingsClient(applicationContext)
                .checkLocationSettings(
                    LocationSettingsRequest.Builder().apply {
                        addAllLocationRequests(
                            locationRequests
                        )
                    }.setAlwaysShow(true).build()
                ).addOnCompleteListener {
                    try {
                        // getResult with ApiException::class.java rethrows that exception type
                        // directly when the task failed with it, which the first catch turns into
                        // ResolutionRequired.
                        it.getResult(ApiException::class.java)
                        cont.resume(LocationSensorStatus.Enabled)
                    } catch (apiException: ApiException) {
                        cont.resume(LocationSensorStatus.ResolutionRequired(apiException))
                    } catch (exception: Exception) {
                        // Failures that are not ApiException end the suspension with that
                        // exception instead of producing a status.
                        cont.resumeWithException(exception)
                    }
                }
        }
    }
}
