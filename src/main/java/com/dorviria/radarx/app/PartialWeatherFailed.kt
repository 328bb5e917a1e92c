package com.dorviria.radarx.app

/**
 * Written for the join, as no file held it: names the weather sections that failed to load, for
 * example "Unable to get conditions, alerts from NOAA".
 */
internal fun partialWeatherFailed(errorMessages: List<String>): () -> AppOutput = {
    AppEffect.OpenError("Unable to get ${errorMessages.joinToString(", ")} from NOAA")
}
