/*
 * Yields an effect that opens a notice asking for location permission.
 */
package com.dorviria.radarx.app

object LocationPermissionNoticeOutput : () -> AppOutput {
    override operator fun invoke(): AppOutput = AppEffect.OpenNotice("Location permission is needed to get your location")
}
