/*
 * Loads the app settings, picks where coordinates come from, and emits output factories to the
 * collector. Settings come from reloadSettings or the device repository; if the repository read
 * fails, an error is emitted and the code goes on with null settings. For disabled location or a
 * cancelled or denied permission, saved coordinates are applied and the function returns. If
 * permission is not yet granted, a permission request is emitted instead. Only the granted cases
 * go on to load coordinates, emit a state reset and clear isForceUpdateCoords.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.Right
import com.dorviria.radarx.domain.entity.AppSettings
import com.dorviria.radarx.domain.entity.LocationAvailability
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun AppMachine.loadSettingsAndCoordsAndInfoAction(
	collector: FlowCollector<() -> AppOutput>,
	reloadSettings: AppSettings?,
	availability: LocationAvailability
) {
	// A non-null reloadSettings skips the repository read, so no ApplySettingsOutput is emitted
	// for it.
	val settings =
		if (reloadSettings != null) reloadSettings
		else when (val either = deviceRepository.getSettings()) {
			is Left -> {
				collector.emit(SettingsErrorOutput(either.value))
				null
			}
			is Right -> {
				val settingsTemp = either.value
				collector.emit(ApplySettingsOutput(this, settingsTemp))
				settingsTemp
			}
		}
	// the saved coordinates are used when the top location is the default and no update is forced
	val isLastCoordsCenter =
		settings?.isTopLocationDefault ?: false && settings?.lastCoords != null && !isForceUpdateCoords
	// A forced update always makes isLastCoordsCenter false, so in that case a place-name update
	// is emitted whenever saved coordinates exist.
	if (isForceUpdateCoords || !isLastCoordsCenter)
		settings?.lastCoords?.let { collector.emit(PlaceNameCoordsUpdate(this, it, collector)) }

	when (availability) {
		LocationAvailability.Disabled -> {
			val flow = setCoordsFromSettings(settings)
			collector.emitAll(flow)
			collector.emit(ShowDisabledOutput(this))
			return
		}
		LocationAvailability.Enabled.PermissionCancelled -> {
			val flow = setCoordsFromSettings(settings)
			collector.emitAll(flow)
			return
		}
		LocationAvailability.Enabled.PermissionDenied -> {
			val flow = setCoordsFromSettings(settings)
			collector.emitAll(flow)
			collector.emit(ShowDeniedOutput(this))
			return
		}
		LocationAvailability.Enabled.PermissionDeniedNeedsRationale -> {
			val flow = setCoordsFromSettings(settings)
			collector.emitAll(flow)
			collector.emit(LocationPermissionNoticeOutput)
			return
		}
		LocationAvailability.Enabled.PermissionNotGranted -> {
			val flow = requestLocationPermission()
			collector.emitAll(flow)
			return
		}
		LocationAvailability.Enabled.PermissionGranted,
		is LocationAvailability.Enabled.PermissionGrantedNeedsSettings -> {
			collector.emit(ShowGrantedOutput(this))
		}
		else -> return
	}

	// Cancels any coordinate work still running in coordsScope before new coordinates are set.
	coordsScope?.cancel()
	if (isLastCoordsCenter) {
		val flow = setCoordsFromSettings(settings)
		collector.emitAll(flow)
	} else {
		try {
			// coroutineScope suspends until every coroutine started inside it finishes, so the
			// reset below comes after coordinate loading.
			coroutineScope { LoadCoordsStep(this@loadSettingsAndCoordsAndInfoAction, collector, settings) }
		} catch (err: IllegalStateException) {
			// IllegalStateException is ignored here
		}
	}
	try {
		collector.emit(ResetStateOutput(this))
	} catch (err: IllegalStateException) {
		// IllegalStateException is ignored here
	}
	// The flag is cleared only on the granted path, so an early return leaves a pending forced
	// update in place.
	isForceUpdateCoords = false
}
