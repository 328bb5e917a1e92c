package com.dorviria.radarx.data.local

import com.dorviria.radarexpress.SavedLocationsFile
import com.dorviria.radarx.data.local.entity.SerializablePlace
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream

/**
 * Provides access to the data saved in the legacy location in the previous version of the app.
 */
class LegacySettingsProvider(private val appFilesDir: File) {
    fun getLegacySavedLocations(): List<SerializablePlace> {
        val oisFile = appFilesDir.canonicalPath + "/SavedLocationsFile.dat"
        // A missing or unreadable file throws. Only an object of another type yields an empty
        // list.
        return (ObjectInputStream(FileInputStream(oisFile))
            .use(ObjectInputStream::readObject) as? SavedLocationsFile)?.asSerializablePlaceList
            ?: emptyList()
    }
}
