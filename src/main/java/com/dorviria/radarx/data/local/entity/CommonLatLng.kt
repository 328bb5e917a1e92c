package com.dorviria.radarx.data.local.entity

/**
 * A device location fix, in degrees.
 */
data class CommonLatLng(val latitude: Double, val longitude: Double)
