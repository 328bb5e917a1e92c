/*
 * Builds a real MapboxMap inside a Robolectric fragment and gives it a bare style. It then uses
 * WeatherMap's public calls to check which radar and cloud frame layers get added and shown, and
 * which warning features a tap returns. Map creation and style loading both complete on the main
 * looper, so setUp idles it after each one before the next step reads the map or style.
 */
package com.dorviria.radarx.app.map

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.maps.SupportMapFragment
import com.mapbox.mapboxsdk.style.layers.RasterLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// A plain Application: these rules need the map alone, not the app's start-up.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherMapTest {

    private lateinit var map: MapboxMap
    private lateinit var style: Style
    private lateinit var weatherMap: WeatherMap

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SupportMapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        // These six background layers are the style's whole starting content, so any layer found
        // later was added by WeatherMap.
        val anchors = listOf("anchor_marker", "anchor_warning", "anchor_watch", "anchor_radar", "anchor_cloud", "anchor_metar")
            .joinToString(",") { """{"id":"$it","type":"background"}""" }
        map.setStyle(Style.Builder().fromJson("""{"version":8,"sources":{},"layers":[$anchors]}""")) { style = it }
        shadowOf(Looper.getMainLooper()).idle()
        // Without a dispatcher this scope runs on Dispatchers.Default, which idling the main
        // looper does not drive; the animation test makes its own map on Dispatchers.Main instead.
        weatherMap = WeatherMap(map, style, "marker", CoroutineScope(Job()))
    }

    /**
     * Frame layer ids are the prefix followed by the frame time, for example radar3600.
     */
    private fun frames(prefix: String) = style.layers.filter { it.id.startsWith(prefix) }

    @Test
    fun loadsOnlyFramesAboutTenMinutesApartAndAtMostSeven() {
        // Taken newest first, 3600 is kept and 3300 is dropped as only 300 after it, then 3000 and
        // 2400, each 600 apart, are kept.
        weatherMap.updateRadar(listOf(2400L, 3600L, 3300L, 3000L))
        assertEquals(setOf("radar3600", "radar3000", "radar2400"), frames("radar").map { it.id }.toSet())

        // Ten frames, 0 to 5400, all 600 apart; only the newest seven, 1800 to 5400, remain, and
        // the earlier frames are gone.
        weatherMap.updateRadar((0L..9L).map { it * 600 })
        assertEquals((3L..9L).map { "radar${it * 600}" }.toSet(), frames("radar").map { it.id }.toSet())
    }

    @Test
    fun showsTheNewestFrameAfterAnUpdate() {
        weatherMap.updateRadar(listOf(600L, 1800L, 1200L))
        weatherMap.updateCloud(listOf(600L, 1800L, 1200L))
        for (prefix in listOf("radar", "cloud")) {
            // The newest frame, 1800, must be the only visible one, at opacity 0.65 for radar and
            // 0.35 for cloud.
            val shown = frames(prefix).filter { it.visibility.value == "visible" }
            assertEquals(listOf("${prefix}1800"), shown.map { it.id })
            assertEquals(if (prefix == "radar") 0.65F else 0.35F, (shown.single() as RasterLayer).rasterOpacity.value)
        }
    }

    @Test
    fun radarTurnedOffWhileAnimatingShowsTheNewestFrameWhenTurnedOnAgain() {
        val animatedMap = WeatherMap(map, style, "marker", CoroutineScope(Dispatchers.Main))
        animatedMap.setRadarEnabled(true)
        animatedMap.updateRadar(listOf(600L, 1800L, 1200L))
        animatedMap.setAnimating(true)
        // After the preload and the first pause, the animation has stepped to the oldest frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

        // Turning radar off and on mid-animation must show the newest frame again rather than the
        // frame the animation had reached.
        animatedMap.setRadarEnabled(false)
        animatedMap.setRadarEnabled(true)

        // Requiring the radar opacity as well counts only a frame that is actually shown.
        val shown = frames("radar").filter { it.visibility.value == "visible" && (it as RasterLayer).rasterOpacity.value == 0.65F }
        assertEquals(listOf("radar1800"), shown.map { it.id })
    }

    @Test
    fun aTapInsideAWarningPolygonNamesItOnlyWhileWarningsAreShown() {
        val geoJson = Json.parseToJsonElement(
            """{"type":"FeatureCollection","features":[{"type":"Feature","properties":{"PROD_TYPE":"Tornado Warning"},
            "geometry":{"type":"Polygon","coordinates":[[[-98,35],[-96,35],[-96,37],[-98,37],[-98,35]]]}}]}"""
        ).jsonObject
        weatherMap.updateAlert(geoJson)
        val inside = LatLng(36.0, -97.0)
        // With warnings not enabled, a tap inside the polygon returns no feature.
        assertEquals(emptyList<String>(), weatherMap.queryRenderedFeatures(inside).map { it.getStringProperty("PROD_TYPE") })

        weatherMap.setWarningEnabled(true)
        assertEquals(listOf("Tornado Warning"), weatherMap.queryRenderedFeatures(inside).map { it.getStringProperty("PROD_TYPE") })
        // Latitude 30 is south of the polygon's 35 to 37 band, so this tap finds nothing.
        assertEquals(emptyList<String>(), weatherMap.queryRenderedFeatures(LatLng(30.0, -97.0)).map { it.getStringProperty("PROD_TYPE") })
    }
}
