/*
 * Turns a Mapbox LocationEngine's callbacks into suspending calls that each return one coordinate
 * or throw. Each public fetch first switches to the main dispatcher and checks that fine or coarse
 * location permission is granted. After that it either reads the engine's cached last fix or
 * starts live updates. The live path retries with other priority and timeout pairs, and each
 * attempt unregisters its callback on success, failure or cancellation. Whether the location
 * sensor is on is answered by LocationSensorStatusProvider.
 */
package com.dorviria.radarx.data.local

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.dorviria.radarx.data.local.entity.CommonLatLng
import com.dorviria.radarx.domain.entity.LocationSensorStatus
import com.dorviria.radarx.domain.safeResume
import com.dorviria.radarx.domain.safeResumeWithException
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class LocationProvider(
    private val applicationContext: Context,
    private val locationEngine: LocationEngine,
    private val locationSensorStatusProvider: LocationSensorStatusProvider
) {
    companion object {
        /**
         * Radius in meters above which getLastLocation rejects a cached fix, with a strict
         * comparison: a reported accuracy of 12000 is rejected, while exactly 10000 is accepted.
         */
        const val ACCURACY_METERS = 10000f // 10 Km
    }

    /**
     * Lint is silenced because permission is checked at run time on the first step, which throws
     * IllegalArgumentException before the engine is touched if neither location permission is
     * held.
     */
    @SuppressLint("MissingPermission")
    suspend fun getLastLocation(): CommonLatLng = withContext(Dispatchers.Main) {
        if (!isLocationPermissionGranted()) {
            throw IllegalArgumentException("Location permission is not granted")
        }
        // One-shot bridge: the engine calls back once, and the coroutine resumes with coordinates,
        // or with an exception when there is no fix or the fix is too coarse.
        suspendCancellableCoroutine<CommonLatLng> { cont ->
            val lastLocationCallback = object : LocationEngineCallback<LocationEngineResult> {
                override fun onSuccess(result: LocationEngineResult?) {
                    val location = result?.lastLocation
                    if (location == null) {
                        cont.safeResumeWithException(IllegalStateException("lastLocation is null"))
                    } else if (location.accuracy > ACCURACY_METERS) {
                        cont.safeResumeWithException(
                            IllegalStateException("lastLocation might be inaccurate")
                        )
                    } else {
                        cont.safeResume(CommonLatLng(location.latitude, location.longitude))
                    }
                }

                override fun onFailure(exception: Exception) {
                    cont.safeResumeWithException(exception)
                }
            }
            locationEngine.getLastLocation(lastLocationCallback)
        }
    }

    @SuppressLint("MissingPermission")
    suspend fun getUpdatedLocation(): CommonLatLng = withContext(Dispatchers.Main) {
        if (!isLocationPermissionGranted()) {
            throw IllegalArgumentException("Location permission is not granted")
        }
        // Escalates through three attempts: priority 2 with 10 s, then priority 1 with 20 s, then
        // priority 0 with 30 s only on devices with GPS hardware. Without GPS the second attempt's
        // exception is rethrown, so the worst case waits about 30 s, or about 60 s with GPS. A
        // timed-out attempt throws TimeoutCancellationException, which is an Exception, so it
        // falls through to the next attempt.
        return@withContext try {
            getUpdatedLocation(2, 10000)
        } catch (e: Exception) {
            try {
                getUpdatedLocation(1, 20000)
            } catch (e: Exception) {
                if (applicationContext.packageManager.hasSystemFeature(
                        PackageManager.FEATURE_LOCATION_GPS
                    )
                ) {
                    return@withContext getUpdatedLocation(0, 30000)
                } else {
                    throw e
                }
            }
        }
    }

    /**
     * Returns true when at least one of fine or coarse permission is granted, and false only when
     * both are denied. It resumes synchronously, before suspending.
     */
    suspend fun isLocationPermissionGranted() = suspendCancellableCoroutine<Boolean> { cont ->
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // Permission is automatically granted on SDK < 23 upon installation
            cont.resume(true)
        } else {
            try {
                if ((ActivityCompat.checkSelfPermission(
                        applicationContext,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED)
                    && (ActivityCompat.checkSelfPermission(
                        applicationContext,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED)
                ) {
                    cont.resume(false)
                } else {
                    cont.resume(true)
                }
            } catch (e: Exception) {
                // A failure of the permission check itself reaches the caller as an exception
                // rather than as false.
                cont.resumeWithException(e)
            }
        }
    }

    suspend fun isLocationSensorEnabled(): LocationSensorStatus {
        return locationSensorStatusProvider.isLocationSensorEnabled()
    }

    /**
     * timeoutMillis serves both as the update interval and as the overall deadline for this single
     * attempt.
     */
    @SuppressLint("MissingPermission")
    private suspend fun getUpdatedLocation(priority: Int, timeoutMillis: Long): CommonLatLng =
        withContext(Dispatchers.Main) {
            if (!isLocationPermissionGranted()) {
                throw IllegalArgumentException("Location permission is not granted")
            }
            // On expiry withTimeout cancels the suspension, which runs the cancellation handler
            // that unregisters the callback, and then throws TimeoutCancellationException to the
            // caller.
            return@withContext withTimeout(timeoutMillis) {
                suspendCancellableCoroutine<CommonLatLng> { cont ->
                    // Request with the timeout as interval, default settings, then the given priority
                    val locationRequest = LocationEngineRequest.Builder(timeoutMillis)
                        .setPriority(priority)
                        .build()
                    val locationCallback = object : LocationEngineCallback<LocationEngineResult> {
                        override fun onSuccess(result: LocationEngineResult?) {
                            // Only a single update is wanted, so stop listening first
                            locationEngine.removeLocationUpdates(this)
                            val location = result?.lastLocation
                            // A result without a location ends this attempt with an exception
                            // instead of waiting for the next update, leaving the retry to the
                            // public getUpdatedLocation.
                            if (location != null) {
                                cont.safeResume(
                                    CommonLatLng(
                                        location.latitude,
                                        location.longitude
                                    )
                                )
                            } else {
                                cont.safeResumeWithException(
                                    IllegalStateException("lastLocation is null")
                                )
                            }
                        }

                        override fun onFailure(exception: Exception) {
                            locationEngine.removeLocationUpdates(this)
                            cont.safeResumeWithException(exception)
                        }
                    }
                    // Both callbacks remove themselves, so a completed request leaves no listener.
                    locationEngine.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                    // Registered after the request so that a timeout or an outer cancellation
                    // before any callback still unregisters the listener.
                    cont.invokeOnCancellation { locationEngine.removeLocationUpdates(locationCallback) }
                }
            }
        }
}
