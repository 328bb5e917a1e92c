/*
 * Sealed family of location availability errors, each a data class with a null default exception
 * and its own fixed message. Because the parent is sealed, a when over LocationAvailabilityError
 * can cover all six cases exhaustively. This lets callers tell apart disabled location, a
 * cancelled or denied permission, a needed rationale and a settings problem.
 */
package com.dorviria.radarx.domain

/**
 * The parent has no defaults, so every subclass must pass its own exception and message up.
 */
sealed class LocationAvailabilityError(
    override val exception: Exception?,
    override val message: String
): DomainError() {
    data class Disabled(
        override val exception: Exception? = null,
        override val message: String = "Location is disabled on this device"
    ): LocationAvailabilityError(exception, message)

    data class PermissionCancelled(
        override val exception: Exception? = null,
        override val message: String = "Location permission request was cancelled"
    ): LocationAvailabilityError(exception, message)

    data class PermissionDenied(
        override val exception: Exception? = null,
        override val message: String = "Location permission was denied for this app"
    ): LocationAvailabilityError(exception, message)

    data class PermissionDeniedNeedsRationale(
        override val exception: Exception? = null,
        override val message: String = "Location permission is needed to get your location"
    ): LocationAvailabilityError(exception, message)

    data class PermissionNotGranted(
        override val exception: Exception? = null,
        override val message: String = "Location permission has not been granted"
    ): LocationAvailabilityError(exception, message)

    data class PermissionGrantedNeedsSettings(
        override val exception: Exception? = null,
        override val message: String = "Location settings must be enabled"
    ): LocationAvailabilityError(exception, message)
}
