/*
 * Checks three pieces that MapFragment's jobs rest on, without attaching MapFragment itself. The
 * private clock formatter is reached by reflection. A real map tap is followed through
 * WeatherMap.clicks() and InputsAlertPolygonFlow into one AlertPolygonClick.
 * TakeScreenshotCallback is shown to resume its continuation with null when the screenshot can't
 * be composed. The map test adds a SupportMapFragment to a plain FragmentActivity, loads a minimal
 * style, and idles the main looper after each asynchronous step so the callbacks have run before
 * their results are read.
 */
package com.dorviria.radarx.app.map

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import com.dorviria.radarx.app.AppInput
import com.dorviria.radarx.app.MapInput
import com.dorviria.radarx.app.R
import com.dorviria.radarx.app.databinding.MapFragmentBinding
import com.dorviria.radarx.domain.entity.Place
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.maps.SupportMapFragment
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Rules the map screen's jobs rest on. MapFragment itself needs the app's Hilt graph to attach, so
// these use its parts over a plain activity and Application.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapFragmentTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets its own created, started
     * and resumed activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun aFrameTimeInEpochSecondsShowsItsTwelveHourClockTimeWithTheLeadingZeroHidden() {
        // The default zone is process-wide, so it is saved here and restored in finally; left
        // changed, later tests in the same JVM would format times in another zone.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"))
        try {
            // The method is private, so it is fetched by reflection; javaPrimitiveType picks the
            // parameter of primitive long rather than java.lang.Long.
            val getAsClockString = MapFragment::class.java
                .getDeclaredMethod("getAsClockString", Long::class.javaPrimitiveType)
                .apply { isAccessible = true }
            // 2024-05-01 18:15 UTC is 13:15 CDT.
            val text = getAsClockString.invoke(MapFragment(), 1714587300L) as SpannableString
            // 13:15 on a twelve-hour clock is 1:15, and the hour is padded to two digits, giving
            // "01:15".
            assertEquals("01:15", text.toString())
            val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
            // Colour 0 has zero alpha, so the leading '0' is drawn transparent: it keeps its
            // width, so the time doesn't shift, but it can't be seen.
            assertEquals(0, span.foregroundColor)
            // The span covers index 0 to 1, that is only the first character.
            assertEquals(0 to 1, text.getSpanStart(span) to text.getSpanEnd(span))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aTapOnAlertPolygonsSendsAlertPolygonClickWithTheirNamesAndATapElsewhereNothing() {
        val fragment = SupportMapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        lateinit var map: MapboxMap
        fragment.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        // These ids become background layers of an otherwise empty version 8 style, the same set
        // that WeatherMapTest's setUp builds.
        val anchors = listOf("anchor_marker", "anchor_warning", "anchor_watch", "anchor_radar", "anchor_cloud", "anchor_metar")
            .joinToString(",") { """{"id":"$it","type":"background"}""" }
        lateinit var style: Style
        map.setStyle(Style.Builder().fromJson("""{"version":8,"sources":{},"layers":[$anchors]}""")) { style = it }
        shadowOf(Looper.getMainLooper()).idle()
        // With Unconfined the collector runs in the caller, so each input is appended during
        // performClick itself, with no looper run before the asserts; the Job lets cancel() stop
        // it.
        val scope = CoroutineScope(Job() + Dispatchers.Unconfined)
        val weatherMap = WeatherMap(map, style, "marker", scope)
        // Each polygon is a rectangle from west to east longitude and latitude 35 to 37, closed by
        // repeating its first corner as GeoJSON rings require.
        fun polygon(name: String, west: Int, east: Int) = """{"type":"Feature","properties":{"PROD_TYPE":"$name"},
            "geometry":{"type":"Polygon","coordinates":[[[$west,35],[$east,35],[$east,37],[$west,37],[$west,35]]]}}"""
        // The rectangles overlap between longitudes -97 and -96, so a tap at -96.5 falls inside
        // both.
        weatherMap.updateAlert(Json.parseToJsonElement(
            """{"type":"FeatureCollection","features":[${polygon("Tornado Warning", -98, -96)},
            ${polygon("Severe Thunderstorm Warning", -97, -95)}]}"""
        ).jsonObject)
        weatherMap.setWarningEnabled(true)

        val inputs = mutableListOf<AppInput>()
        InputsAlertPolygonFlow(weatherMap.clicks(), weatherMap).onEach { inputs += it }.launchIn(scope)
        // Inside both polygons; the second tap, at latitude 30, lies south of both and must send
        // nothing, which is why exactly one input is expected.
        map.performClick(LatLng(36.123456, -96.5))
        map.performClick(LatLng(30.0, -96.5))
        // Cancelling before the asserts stops the collector, so no later input can reach the list.
        scope.cancel()

        val click = inputs.single() as MapInput.AlertPolygonClick
        // The tap's coordinates come back rounded to four decimals: 36.123456 becomes 36.1235, and
        // -96.5 stays -96.5.
        assertEquals(Place.Coords(36.1235, -96.5), click.coords)
        // Compared as sets, so the order of the names is not part of the rule.
        assertEquals(setOf("Tornado Warning", "Severe Thunderstorm Warning"), click.alertNames.toSet())
    }

    @Test
    fun aScreenshotThatFailsToSaveGivesNoUriInsteadOfCancellingTheShareClicks() {
        // The layout is inflated under AppTheme rather than under the plain activity's own theme.
        val inflater = activity.layoutInflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme))
        val binding = MapFragmentBinding.inflate(inflater)
        // A fragment that is not attached has no resources, so composing the screenshot fails.
        val uri = runBlocking {
            // runBlocking returns whatever the callback resumes the continuation with; the value
            // must be a null Uri string rather than a cancellation or exception.
            suspendCancellableCoroutine<String?> { cont ->
                TakeScreenshotCallback(binding, cont, MapFragment())
                    .onSnapshotReady(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
            }
        }
        // A failed save is reported as no Uri.
        assertNull(uri)
    }
}
