package com.dorviria.radarexpress

import java.io.Serializable

/**
 * This class represents the structure of simplified object, which encapsulates some generic place (or location) representation.
 * This includes just three fields, namely [location][mLatitude], [location][mLongitude] and some label ([mName]),
 * associated with a particular place within the Earth coordinates.
 * To build the [SimpleLocation] object, please use the constructor.
 */
/**
 * Constructor.
 *
 * @param mLatitude Latitude
 * @param mLongitude Longitude
 * @param mName Name
 */
data class SimpleLocation(
    /**
     * Represents latitude (North or South direction).
     */
    @get:JvmName("getLatitude") val mLatitude: Double,
    /**
     * Represents longitude (East or West direction).
     */
    @get:JvmName("getLongitude") val mLongitude: Double,
    /**
     * Some label, associated with the [SimpleLocation].
     */
    @get:JvmName("getName") val mName: String,
) : Serializable {

    /**
     * SimpleLocation is serialized inside SavedLocationsFile, so this UID and the field names and
     * types must stay fixed to read older files.
     */
    companion object {

        /**
         * The generated serial version UID.
         */
        private const val serialVersionUID = 4148693269166002316L
    }
}
