/*
 * Models location availability as a closed hierarchy, so a when expression can cover Disabled and
 * each Enabled permission state without an else branch.
 */
package com.dorviria.radarx.domain.entity

sealed class LocationAvailability {

    object Disabled : LocationAvailability()

    sealed class Enabled : LocationAvailability() {
        object PermissionNotGranted : Enabled()
        object PermissionDenied : Enabled()
        object PermissionDeniedNeedsRationale : Enabled()
        object PermissionCancelled : Enabled()
        object PermissionGranted : Enabled()

        /**
         * Only case carrying data; the Exception travels with it to whoever handles the settings
         * step.
         */
        data class PermissionGrantedNeedsSettings(
            val exception: Exception
        ) : Enabled()
    }

}
