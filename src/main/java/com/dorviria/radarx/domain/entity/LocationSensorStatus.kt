/*
 * Sensor state: disabled, enabled, or needing resolution, which keeps its Exception.
 */
package com.dorviria.radarx.domain.entity

sealed class LocationSensorStatus{

    object Disabled:LocationSensorStatus()
    object Enabled:LocationSensorStatus()

    data class ResolutionRequired(
        val exception: Exception
    ):LocationSensorStatus()
}
