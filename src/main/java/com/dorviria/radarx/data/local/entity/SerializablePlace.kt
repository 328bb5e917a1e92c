package com.dorviria.radarx.data.local.entity

import kotlinx.serialization.Serializable

/**
 * A serializable place made of its [Coords] and an optional [Name].
 */
@Serializable
data class SerializablePlace(
    val coords: Coords,
    val name: Name?,
) {
    @Serializable
    data class Coords(val lat: Double, val lon: Double)

    /**
     * Serialized as a nested object with a "value" field, not a bare string.
     */
    @Serializable
    data class Name(val value: String)
}
