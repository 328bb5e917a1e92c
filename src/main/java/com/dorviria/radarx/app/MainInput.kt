/*
 * Sealed AppInput variants: one carries location availability, the others are payload-free
 * signals.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.LocationAvailability

sealed class MainInput : AppInput() {
    data class LocationPermissionResult(val locationAvailability: LocationAvailability) :
        MainInput()

    object RemoveAdsPurchase : MainInput()

    object Start : MainInput()
}
