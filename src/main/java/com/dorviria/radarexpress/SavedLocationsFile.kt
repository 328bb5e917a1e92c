package com.dorviria.radarexpress

import android.content.Context
import com.dorviria.radarx.data.local.entity.SerializablePlace
import java.io.Serializable

/**
 * This class represents the structure of file which is used to store/restore the user generated locations.
 * This includes user's own [SimpleLocation] and the user location collection represented as the [list] of
 * [SimpleLocation] instances.
 */
/**
 * Constructor.
 *
 * @param mLocationsList user locations collection [list]
 * @param mHomeLocation user's own [SimpleLocation]
 */
data class SavedLocationsFile(
    /**
     * Collection of user locations represented as the [list] of [SimpleLocation] instances.
     */
    @get:JvmName("getLocationsList") val mLocationsList: ArrayList<SimpleLocation>,
    /**
     * User's own [SimpleLocation].
     */
    @set:JvmName("setHomeLocation") var mHomeLocation: SimpleLocation) : Serializable {

    /**
     * Returns a list of [SerializablePlace] instances built from the saved [SimpleLocation]s
     */
    val asSerializablePlaceList: List<SerializablePlace>
        get() {
            // Only mLocationsList entries appear; mHomeLocation is used just for ordering by name.
            val serializables = mLocationsList.map {
                SerializablePlace(
                    coords = SerializablePlace.Coords(
                        lat = it.mLatitude,
                        lon = it.mLongitude,
                    ),
                    name = SerializablePlace.Name(it.mName),
                )
            }

            // Entries named like the home location move first, and each group keeps its order.
            // With home "B", [A, B, C] becomes [B, A, C]. Every entry with that name moves.
            val (favoriteLocations, locations) = serializables.partition { it.name?.value == mHomeLocation.mName }

            return favoriteLocations + locations
        }

    /**
     * Index of [mHomeLocation] in [mLocationsList], or -1.
     */
    fun indexOfHomeLocation() = mLocationsList.indexOf(mHomeLocation)

    /**
     * Saved files are read back by Java serialization, so changing serialVersionUID stops older
     * files from loading.
     */
    companion object Utils {

        /**
         * The name of the file used to store/restore the locations.
         */
        const val FILE_NAME: String = "SavedLocationsFile.dat"

        /**
         * The generated serial version UID.
         */
        private const val serialVersionUID = -7745356780438227233L

        /**
         * The saved file, or an empty one without a home location (empty name) when none can be read.
         */
        fun getFile(context: Context) = LocalPersistence.readObjectFromFile(context, FILE_NAME) as? SavedLocationsFile
            ?: SavedLocationsFile(ArrayList(), SimpleLocation(0.0, 0.0, ""))

        fun saveFile(context: Context, file: SavedLocationsFile) = LocalPersistence.writeObjectToFile(context, file, FILE_NAME)
    }
}
