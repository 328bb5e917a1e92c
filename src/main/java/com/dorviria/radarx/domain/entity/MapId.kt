package com.dorviria.radarx.domain.entity

/**
 * Id of the map style
 */
enum class MapId {
    /**
     * A satellite map
     */
    SATELLITE,

    /**
     * A basic map
     */
    BASIC,

    /**
     * A classic map
     */
    CLASSIC,

    /**
     * A classic map with light theme
     */
    CLASSIC_LIGHT
}
