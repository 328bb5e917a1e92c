/*
 * Holds a kotlinx.serialization list of suggestion entries; every field defaults to null, so
 * absent keys decode as null.
 */
package com.dorviria.radarx.data.remote.response.arcgis

import kotlinx.serialization.Serializable

@Serializable
data class Suggestions(
    val suggestions: List<Suggestion>? = null,
) {
    /**
     * Each entry's text, magicKey and isCollection stay null when the key is missing.
     */
    @Serializable
    data class Suggestion(
        val text: String? = null,
        val magicKey: String? = null,
        val isCollection: Boolean? = null,
    )
}
