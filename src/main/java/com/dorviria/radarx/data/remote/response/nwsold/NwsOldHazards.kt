/*
 * Describes a hazards response for kotlinx.serialization; every property defaults to null, so
 * missing keys decode as null instead of failing.
 */
package com.dorviria.radarx.data.remote.response.nwsold

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NwsOldHazards(
    val hazards: List<Hazard?>? = null,
    val location: String? = null,
    val records: Int? = null,
    @SerialName("tz_info") val tzInfo: String? = null
) {
    /**
     * Entries in the hazards list may themselves be null, as may each name and text.
     */
    @Serializable
    data class Hazard(
        val name: String? = null,
        val text: String? = null
    )
}
