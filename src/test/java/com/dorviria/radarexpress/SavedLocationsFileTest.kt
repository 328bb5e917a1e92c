/*
 * Checks that SavedLocationsFile converts to SerializablePlace values with the home first, and
 * that its Java serialization shape stays fixed so stored files keep reading.
 */
package com.dorviria.radarexpress

import com.dorviria.radarx.data.local.entity.SerializablePlace
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ObjectStreamClass

class SavedLocationsFileTest {

    @Test
    fun placesKeepLatitudeAndLongitudeAndPutTheHomeFirst() {
        val a = SimpleLocation(35.78, -78.64, "A")
        val b = SimpleLocation(35.61, -77.37, "B")

        assertEquals(
            listOf(
                SerializablePlace(SerializablePlace.Coords(lat = 35.61, lon = -77.37), SerializablePlace.Name("B")),
                SerializablePlace(SerializablePlace.Coords(lat = 35.78, lon = -78.64), SerializablePlace.Name("A")),
            ),
            SavedLocationsFile(arrayListOf(a, b), b).asSerializablePlaceList,
        )
    }

    @Test
    fun theSerializedFormIsTheOldAppsOne() {
        val file = ObjectStreamClass.lookup(SavedLocationsFile::class.java)
        val location = ObjectStreamClass.lookup(SimpleLocation::class.java)

        // ObjectStreamClass lists serializable fields with primitives first and then by name, so
        // the two doubles come before mName; a changed UID or field set breaks reading existing
        // files.
        assertEquals(-7745356780438227233L, file.serialVersionUID)
        assertEquals(listOf("mHomeLocation", "mLocationsList"), file.fields.map { it.name })
        assertEquals(4148693269166002316L, location.serialVersionUID)
        assertEquals(listOf("mLatitude", "mLongitude", "mName"), location.fields.map { it.name })
    }
}
