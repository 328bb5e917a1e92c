/*
 * Builds an error effect with a fixed message saying weather data could not be fetched from NOAA.
 */
package com.dorviria.radarx.app

object NoaaErrorOutput : () -> AppOutput {
	override fun invoke() = AppEffect.OpenError("Unable to get weather data from NOAA")
}
