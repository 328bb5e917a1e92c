/*
 * Runs DeviceRepositoryImpl, built from its real location, settings and connection sources,
 * against Robolectric's Android services and a local server started anew for each test. Settings
 * live as JSON under APP_SETTINGS in the default shared preferences. The tests cover reading an
 * older layout, writing and reading back, migrating an older app's serialized saved places,
 * location through the location engine, and the internet check. Building a fresh repository for
 * each read means values read back must come from storage, not memory.
 */
package com.dorviria.radarx.data.repository

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import com.dorviria.radarexpress.SavedLocationsFile
import com.dorviria.radarexpress.SimpleLocation
import com.dorviria.radarx.data.LocalServerRule
import com.dorviria.radarx.data.local.ConnectionDataSource
import com.dorviria.radarx.data.local.ConnectionProvider
import com.dorviria.radarx.data.local.LegacySettingsProvider
import com.dorviria.radarx.data.local.LocationDataSource
import com.dorviria.radarx.data.local.LocationProvider
import com.dorviria.radarx.data.local.LocationSensorStatusProvider
import com.dorviria.radarx.data.local.SettingsDataSource
import com.dorviria.radarx.data.runIdlingMainLooper
import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.LocationAvailabilityError
import com.dorviria.radarx.domain.Right
import com.dorviria.radarx.domain.entity.AppSettings
import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.Place
import com.dorviria.radarx.domain.entity.ZoomButtonsId
import androidx.startup.Initializer
import com.mapbox.android.core.location.LocationEngineProvider
import java.io.File
import java.io.ObjectOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceRepositoryImplTest {
    /**
     * A per-test rule, so each test gets its own server, and the connection test's stop affects no
     * other test.
     */
    @get:Rule
    val local = LocalServerRule()

    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read asks for the preferences anew; the name is the default preferences
     * file that holds APP_SETTINGS.
     */
    private val preferences
        get() = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    /**
     * Builds a new repository on every call, so the write-then-read test can use a second one
     * whose read cannot come from the first one's memory.
     */
    private fun repository() = DeviceRepositoryImpl(
        LocationDataSource(
            LocationProvider(
                context,
                LocationEngineProvider.getBestLocationEngine(context),
                LocationSensorStatusProvider(context)
            )
        ),
        SettingsDataSource(LegacySettingsProvider(context.filesDir), local.json),
        ConnectionDataSource(ConnectionProvider())
    )

    @Before
    fun giveSettingsTheirContext() {
        // What the manifest's androidx.startup provider does on Android (Robolectric creates no
        // providers), each test anew: multiplatform-settings keeps the context in a static.
        (Class.forName("com.russhwolf.settings.SettingsInitializer").getDeclaredConstructor().newInstance()
            as Initializer<*>).create(context)
    }

    private val kansasCity = Place(Place.Coords(39.0997, -94.5786), Place.Name("Kansas City, MO"))

    @Test
    fun settingsOfAnOlderVersionAreMigrated() = runBlocking {
        // Version 5: cloud and temperature layers under their old names, no warning/watch flags
        preferences.edit().putString(
            "APP_SETTINGS",
            """{"lastCoords":{"lat":39.0997,"lon":-94.5786},
               "places":[{"coords":{"lat":39.0997,"lon":-94.5786},"name":{"value":"Kansas City, MO"}}],
               "enabledMap":"BASIC","isCloudCoverageEnabled":true,"isMapTemperaturesEnabled":true,
               "reviewEpochMillis":5,"locationSettingsTries":2,"enabledZoomButtons":"LEFT",
               "isTopLocationDefault":true,"isDarkThemeDefault":false,"isRemoveAdsPurchased":true}"""
        ).commit()

        // The old layout maps forward as follows. The cloud and temperature flags land on
        // isCloudEnabled and isMetarEnabled, and the missing warning and watch flags become true.
        // A stored true top-location default becomes false and the stored purchase becomes null,
        // while the map, the counters and the zoom placement carry over.
        assertEquals(
            AppSettings(
                lastCoords = kansasCity.coords, places = listOf(kansasCity), enabledMap = MapId.BASIC,
                isWarningEnabled = true, isWatchEnabled = true, isCloudEnabled = true, isMetarEnabled = true,
                reviewEpochMillis = 5, locationSettingsTries = 2, enabledZoomButtons = ZoomButtonsId.LEFT,
                isTopLocationDefault = false, isDarkThemeDefault = false, isRemoveAdsPurchased = null
            ),
            (repository().getSettings() as Right).value
        )
    }

    @Test
    fun settingsWrittenAreReadBack() = runBlocking {
        val repository = repository()
        // Changing places and the metar flag makes the written value differ from the defaults, so
        // reading it back proves the write.
        val settings = (repository.getSettings() as Right).value.copy(places = listOf(kansasCity), isMetarEnabled = true)
        repository.setSettings(settings)

        // The raw JSON is checked to show that the write really reached the preferences.
        assertTrue(preferences.getString("APP_SETTINGS", null)!!.contains("Kansas City, MO"))
        assertEquals(settings, (repository().getSettings() as Right).value)
    }

    @Test
    fun savedLocationsOfTheOlderAppAreMigrated() = runBlocking {
        val denver = SimpleLocation(39.7392, -104.9903, "Denver, CO")
        val miami = SimpleLocation(25.7617, -80.1918, "Miami, FL")
        // Writes the older app's saved places with Java serialization under its file name: Denver
        // then Miami in the list, and Miami passed separately.
        ObjectOutputStream(File(context.filesDir, "SavedLocationsFile.dat").outputStream()).use {
            it.writeObject(SavedLocationsFile(arrayListOf(denver, miami), miami))
        }

        // Migration puts Miami, the separately passed place, ahead of the list order.
        assertEquals(
            listOf("Miami, FL" to 25.7617, "Denver, CO" to 39.7392),
            (repository().getSettings() as Right).value.places.map { it.name!!.value to it.coords.lat }
        )
    }

    @Test
    fun coordsComeFromTheLocationEngine() {
        // The location feature is turned on, so the only thing missing on the first call is the
        // permission, which yields Left with PermissionNotGranted.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LOCATION, true)
        val repository = repository()
        assertTrue((runIdlingMainLooper { repository.getCoords() } as Left).value is LocationAvailabilityError.PermissionNotGranted)

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With the permission granted, this last known GPS location is what the engine answers on
        // the next call.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.09971234
            longitude = -94.57861234
            accuracy = 20f
            time = System.currentTimeMillis()
        })

        // The location comes back as coordinates with four decimals: 39.09971234 becomes 39.0997
        // and -94.57861234 becomes -94.5786.
        assertEquals(Place.Coords(39.0997, -94.5786), (runIdlingMainLooper { repository.getCoords() } as Right).value)
        // With permission and a location, no location-settings request is needed, which shows as
        // null.
        assertNull(runIdlingMainLooper { repository.needsLocationSettings() })
    }

    @Test
    fun internetConnectionIsCheckedAgainstTheServer() = runBlocking {
        val repository = repository()
        assertTrue(repository.isInternetConnected())

        // Once the server stops, the same repository reports no connection, so an earlier success
        // is not kept between calls.
        local.server.stop()
        assertFalse(repository.isInternetConnected())
    }
}
