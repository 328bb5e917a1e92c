/*
 * Output that passes the exception it was given into the open-location-settings effect when
 * invoked.
 */
package com.dorviria.radarx.app

internal class OpenLocationSettingsOutput(
    private val e: Exception,
) : () -> AppOutput {
    override fun invoke(): AppOutput = AppEffect.OpenLocationSettings(e)
}
