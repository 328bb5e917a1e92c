/*
 * Asks the device repository whether location settings need changing and, if its status carries an
 * exception, emits an effect to open them. It then forwards the machine's settings-save flow with
 * the attempt counter raised by one.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.AppSettings
import com.dorviria.radarx.domain.entity.LocationAvailability
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<() -> AppOutput>.openLocationSettingsAction(
    settings: AppSettings,
    locationAvailability: LocationAvailability?,
    machine: AppMachine
) {
    // Tries 0 and 1 pass, so with permission granted the prompt is offered at most twice.
    if (settings.locationSettingsTries < 2 && locationAvailability is LocationAvailability.Enabled.PermissionGranted) {
        val status = machine.deviceRepository
            .needsLocationSettings() ?: return
        // A null status or a missing exception returns early, so no attempt is counted.
        status.exception
            ?.let { emit { AppEffect.OpenLocationSettings(it) } } ?: return
        emitAll(
            machine.saveAppSettings(
                settings.copy(
                    locationSettingsTries = settings.locationSettingsTries + 1
                )
            )
        )
    }
}
