/*
 * Runs each job of the map screen end to end from MainActivity against the local server, after
 * waiting for Kansas City with both chips shown. Helpers reach the MapboxMap inside the map
 * fragment and read its loaded Style by reflection. Others tap bottom-toolbar items by id, gather
 * the visible texts under a view, list visible style layers by id prefix, and advance one frame
 * with a draw. Each test works views or the map, then waits with idleUntil until the views, the
 * machine's state or the stored settings follow before asserting.
 */
package com.dorviria.radarx.app.map

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.core.view.isVisible
import com.dorviria.radarx.app.AppMachine
import com.dorviria.radarx.app.AppScreen
import com.dorviria.radarx.app.KC_LAT
import com.dorviria.radarx.app.KC_LON
import com.dorviria.radarx.app.MainActivity.Companion.FragmentTag
import com.dorviria.radarx.app.R
import com.dorviria.radarx.app.machine
import com.dorviria.radarx.app.openSettings
import com.dorviria.radarx.app.overlay
import com.dorviria.radarx.app.stored
import com.dorviria.radarx.data.LocalServerRule
import com.dorviria.radarx.domain.entity.ZoomButtonsId
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.maps.SupportMapFragment
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Each job of the map screen, run from MainActivity against the local server as a user does it. */
@RunWith(RobolectricTestRunner::class)
class MapJobsTest {
    companion object {
        @ClassRule @JvmField val server = LocalServerRule()
    }

    /** The app started in Kansas City, with its conditions, hazard chip and radar frames shown. */
    private fun started() = AppScreen().also { s ->
        s.idleUntil("Kansas City, its conditions and radar") {
            // While the screen is still being built, reading the title or chips may throw, and
            // runCatching counts that as not ready so polling continues.
            runCatching { s.title == "Kansas City, MO" && s.map.infoChip.isVisible && s.map.timeChip.isVisible }.getOrDefault(false)
        }
    }

    private val AppScreen.mapbox: MapboxMap
        get() {
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.mapFragmentContainerView)!!
                .childFragmentManager.findFragmentByTag(activity.getString(R.string.mapbox_map_fragment_tag)) as SupportMapFragment
            lateinit var map: MapboxMap
            fragment.getMapAsync { map = it }
            // The getMapAsync callback runs only on the main looper; without this idle, reading
            // the lateinit map would throw.
            shadowOf(Looper.getMainLooper()).idle()
            return map
        }
    // The stand-in keeps the style it loaded; the app reaches it only through WeatherMap.
    private val AppScreen.style: Style
        get() = MapboxMap::class.java.getDeclaredField("style").apply { isAccessible = true }.get(mapbox) as Style

    /** Time passes as the device draws frames: the drawer's slide settles only in draw. */
    private fun AppScreen.frame() {
        // 16 ms is one frame at 60 frames a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        val decor = activity.window.decorView
        // The whole decor view is drawn into an off-screen bitmap of its own size, which drives
        // the draw pass the drawer needs.
        decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
    }

    /**
     * performIdentifierAction with flags 0 runs the item as a tap would, without the menu being
     * opened.
     */
    private fun AppScreen.tap(id: Int) = map.bottomToolbar.menu.performIdentifierAction(id, 0)
    private fun View.texts(): List<String> =
        (this as? ViewGroup)?.descendants?.filterIsInstance<TextView>()?.filter { it.isVisible }?.map { it.text.toString() }?.toList().orEmpty()
    private fun AppScreen.visible(prefix: String) =
        style.layers.filter { it.id.startsWith(prefix) && it.visibility.value == "visible" }.map { it.id }

    @Test
    fun theNavigationIconOpensTheDrawer() {
        val screen = started()
        val toolbar = screen.map.toolbar
        // The navigation button is found as the toolbar's ImageButton whose drawable is the
        // navigation icon.
        toolbar.children.filterIsInstance<ImageButton>().first { it.drawable == toolbar.navigationIcon }.performClick()
        val drawer = screen.activity.binding!!.drawerLayout
        // The drawer only reports open once its slide has run, so each poll draws a frame.
        screen.idleUntil("the drawer to open") { screen.frame(); drawer.isDrawerOpen(GravityCompat.START) }
    }

    @Test
    fun aTapOnTheTitleSavesThePlaceOnceAndThenSaysItIsAlreadySaved() {
        val screen = started()
        // The first TextView under the toolbar is the title.
        val title = screen.map.toolbar.descendants.filterIsInstance<TextView>().first()
        title.performClick()
        screen.idleUntil("the saved notice") { screen.snackbarText() == "Kansas City, MO saved" }
        assertEquals(listOf("Kansas City, MO"), screen.stored().places.map { it.name?.value })
        title.performClick()
        screen.idleUntil("the already-saved notice") { screen.snackbarText() == "Kansas City, MO is already saved" }
        // The second tap adds no duplicate; one stored place remains.
        assertEquals(1, screen.stored().places.size)
    }

    @Test
    fun theConditionsChipOpensTheInfoSheetAndTheMenuOpensSettingsAndTheLegend() {
        val screen = started()
        screen.map.infoChip.performClick()
        // isShown needs the view and all its ancestors visible and attached to a window.
        screen.idleUntil("the info sheet") { screen.overlay(FragmentTag.INFO_FRAGMENT_TAG)?.isShown == true }
        screen.tap(R.id.action_settings)
        screen.idleUntil("the settings") { screen.overlay(FragmentTag.SETTINGS_FRAGMENT_TAG)?.isShown == true }
        screen.tap(R.id.action_legend)
        // The legend opens as a dialog, so it is found through the latest dialog rather than the
        // overlay container.
        screen.idleUntil("the legend") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val legend = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.legendTornadoWarningTextView)
        assertTrue(legend!!.isShown)
    }

    @Test
    fun eachLayerToggleFollowsInTheMenuTheSettingsAndTheMap() {
        val screen = started()
        // The layer toggles are the checkable items of the layers item's submenu.
        val layers = screen.map.bottomToolbar.menu.findItem(R.id.action_layers).subMenu!!
        // warnings, watches and radar start on; switched off, their map layers hide
        assertTrue(screen.visible("alert_Tornado Warning").isNotEmpty())
        screen.tap(R.id.action_layers_warnings)
        screen.idleUntil("warnings off") { !layers.findItem(R.id.action_layers_warnings).isChecked }
        // The toggle is written to storage as well as the menu and the map.
        assertFalse(screen.stored().isWarningEnabled)
        assertEquals(emptyList<String>(), screen.visible("alert_Tornado Warning"))
        // Turning warnings off leaves the watch layers shown.
        assertTrue(screen.visible("alert_Tornado Watch").isNotEmpty())

        screen.tap(R.id.action_layers_watches)
        screen.idleUntil("watches off") { !layers.findItem(R.id.action_layers_watches).isChecked }
        assertFalse(screen.stored().isWatchEnabled)
        // The prefix "alert" covers warnings and watches, so with both off nothing alert-related
        // is visible.
        assertEquals(emptyList<String>(), screen.visible("alert"))

        assertTrue(screen.visible("radar").isNotEmpty())
        screen.tap(R.id.action_layers_radar)
        screen.idleUntil("radar off") { !layers.findItem(R.id.action_layers_radar).isChecked }
        assertEquals(emptyList<String>(), screen.visible("radar"))

        // clouds and temperatures start off and empty; switched on, their data loads and shows
        assertEquals(emptyList<String>(), screen.visible("cloud"))
        screen.tap(R.id.action_layers_clouds)
        // Checked alone is not enough: the cloud frames must also have been loaded into layers.
        screen.idleUntil("clouds on and loaded") { layers.findItem(R.id.action_layers_clouds).isChecked && screen.visible("cloud").isNotEmpty() }
        assertTrue(screen.stored().isCloudEnabled)

        screen.tap(R.id.action_layers_temperatures)
        // The temperature layers are named with the prefix "metar".
        screen.idleUntil("temperatures on and loaded") { layers.findItem(R.id.action_layers_temperatures).isChecked && screen.visible("metar").isNotEmpty() }
        assertTrue(screen.stored().isMetarEnabled)
    }

    @Test
    fun refreshReloadsThePlaceWeatherAndLayersAndClosesTheDrawer() {
        val screen = started()
        val drawer = screen.activity.binding!!.drawerLayout
        // false opens the drawer at once, without the slide.
        drawer.openDrawer(GravityCompat.START, false)
        val loads = mutableSetOf<String>()
        // The loading flags may be set only briefly, so every state is recorded as it is emitted;
        // Unconfined runs the collector in the emitter, so no state is skipped.
        val recorder = screen.machine.states.onEach {
            if (it.isInfoLoading) loads += "weather"
            if (it.isRadarTimesLoading) loads += "radar"
            if (it.isAlertGeoJsonLoading) loads += "alerts"
        }.launchIn(CoroutineScope(Dispatchers.Unconfined))
        screen.tap(R.id.action_refresh)
        screen.idleUntil("the reload to end and the drawer to close") {
            screen.frame()
            // All three loads must have been seen, weather must have finished, and the drawer must
            // have closed.
            loads.size == 3 && !screen.machine.state.isInfoLoading && !drawer.isDrawerOpen(GravityCompat.START)
        }
        // Cancelled so the recorder's scope does not outlive the test.
        recorder.cancel()
        assertEquals("Kansas City, MO", screen.title)
        assertTrue(screen.map.infoChip.isVisible)
    }

    @Test
    fun locateMeAsksForThePermissionThenLoadsTheDevicePlace() {
        val screen = started()
        // Denied first, so that tapping locate must ask for the permission.
        shadowOf(screen.app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        screen.tap(R.id.action_locate)
        // Whichever permission the app asks for is granted, and the request is answered as
        // granted.
        screen.answerPermissionRequest { permission -> shadowOf(screen.app).grantPermissions(permission); true }
        // the device answers the app's location request with a fix in Denver
        val manager = shadowOf(screen.app.getSystemService(LocationManager::class.java)!!)
        lateinit var provider: String
        screen.idleUntil("a location request") {
            // The app may ask either provider, so the first one holding a request is remembered
            // for the simulated fix.
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .firstOrNull { manager.getLocationRequests(it).isNotEmpty() }?.also { provider = it } != null
        }
        // These coordinates are in Denver, which the title must then show.
        manager.simulateLocation(Location(provider).apply { latitude = 39.7392; longitude = -104.9903; accuracy = 20f })
        screen.idleUntil("Denver") { screen.title == "Denver, CO" }
    }

    @Test
    fun locateMeDeniedKeepsThePlaceAndHidesLocate() {
        val screen = started()
        shadowOf(screen.app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        screen.tap(R.id.action_locate)
        // Answering false denies the request; the locate item then hides and the place is kept.
        screen.answerPermissionRequest { false }
        screen.idleUntil("locate to hide") { !screen.map.bottomToolbar.menu.findItem(R.id.action_locate).isVisible }
        assertEquals("Kansas City, MO", screen.title)
    }

    @Test
    fun theZoomButtonsShowOnTheSideChosenInSettingsAndZoomTheMap() {
        val screen = started()
        // Neither side's zoom buttons are shown before one is chosen.
        assertFalse(screen.map.leftZoomButtonsContainer.isVisible || screen.map.rightZoomButtonsContainer.isVisible)
        screen.openSettings().rightZoomButtonsRadioButton.performClick()
        // back comes once the choice is stored and in the state: the settings screen's render on back
        // would send an older state's choice again
        screen.idleUntil("the choice stored") {
            screen.stored().enabledZoomButtons == ZoomButtonsId.RIGHT && screen.machine.state.settings?.enabledZoomButtons == ZoomButtonsId.RIGHT
        }
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.idleUntil("the right buttons") { screen.map.rightZoomButtonsContainer.isShown }
        assertFalse(screen.map.leftZoomButtonsContainer.isVisible)
        // The zoom is compared exactly: one zoom-in must give zoom + 1, then two zoom-outs give
        // zoom - 1.
        val zoom = screen.mapbox.cameraPosition.zoom
        screen.map.rightZoomInButton.performClick()
        screen.idleUntil("zoomed in") { screen.mapbox.cameraPosition.zoom == zoom + 1 }
        screen.map.rightZoomOutButton.performClick()
        screen.map.rightZoomOutButton.performClick()
        screen.idleUntil("zoomed out") { screen.mapbox.cameraPosition.zoom == zoom - 1 }
    }

    @Test
    fun theTimeChipPlaysTheRadarFramesAndStopsOnTheNewest() {
        val screen = started()
        val chip = screen.map.timeChip
        // Before playing, the chip shows the newest frame's time, which it must return to once
        // stopped.
        val newest = chip.text.toString()
        chip.performClick()
        val shown = mutableSetOf<String>()
        screen.idleUntil("several frames") {
            // Each poll advances the looper by 500 ms so the playback steps on; three different
            // times prove that frames advanced.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            shown += chip.text.toString()
            shown.size >= 3
        }
        // A second tap stops the playback.
        chip.performClick()
        screen.idleUntil("the newest frame") { chip.text.toString() == newest }
    }

    @Test
    fun aTapOnTheWarningPolygonOpensItsAlertsAndAHazardChipOpensThatHazard() {
        val screen = started()
        // The city's coordinates lie inside the server's tornado warning polygon.
        screen.mapbox.performClick(LatLng(KC_LAT, KC_LON))
        screen.idleUntil("the alerts overlay") {
            screen.overlay(FragmentTag.ALERTS_FRAGMENT_TAG)?.texts()?.any { "Tornado Warning" in it } == true
        }
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.idleUntil("the alerts overlay to close") { screen.overlay(FragmentTag.ALERTS_FRAGMENT_TAG) == null }
        // The first hazard chip is the tornado warning's.
        screen.map.alertChipRecyclerView.getChildAt(0).performClick()
        screen.idleUntil("the hazard") {
            screen.overlay(FragmentTag.HAZARD_FRAGMENT_TAG)?.texts()?.any { "Tornado Warning" in it } == true
        }
    }

    @Test
    fun aLongPressLoadsThatPlaceAndItsWeatherOrSaysWhatIsMissing() {
        val screen = started()
        screen.mapbox.performLongClick(LatLng(39.7392, -104.9903))
        screen.idleUntil("Denver") { screen.title == "Denver, CO" && screen.map.infoChip.text.toString() == "66\u00b0" }
        // the weather service covers no point here
        screen.mapbox.performLongClick(LatLng(45.0, -100.0))
        screen.idleUntil("the message") { screen.snackbarText() == "Unable to get conditions, outlooks, daily forecasts from NOAA" }
        // When conditions fail, the title is left empty rather than naming the pressed point.
        assertEquals("", screen.title)
    }

    @Test
    fun shareSavesTheScreenshotAndOffersItInAChooser() {
        val screen = started()
        screen.tap(R.id.action_share)
        lateinit var chooser: Intent
        screen.idleUntil("the share chooser") {
            // nextStartedActivity takes the intent off Robolectric's queue, so it is kept in
            // chooser as soon as it appears.
            shadowOf(screen.activity).nextStartedActivity?.also { chooser = it } != null
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The screenshot is offered through a content URI of the app's provider authority rather
        // than as a file path.
        assertEquals("com.dorviria.radarx.app.provider", uri.authority)
        val file = File(screen.app.externalCacheDir, uri.lastPathSegment!!)
        // The file lies in the external cache under the URI's last path segment; a length above
        // zero shows that the image was written.
        assertTrue(file.name.startsWith("RadarX_") && file.length() > 0)
    }

    @Test
    fun removeAdsShowsWhileUnpaidAndSaysTheStoreCannotBeReached() {
        val screen = started()
        val item = screen.map.bottomToolbar.menu.findItem(R.id.action_removeads)
        assertTrue(item.isVisible)
        // The snackbar text before the tap is kept, so any change counts as the store's reply.
        val before = screen.snackbarText()
        screen.tap(R.id.action_removeads)
        screen.idleUntil("the store message", timeoutMs = 60_000) { screen.snackbarText() != before }
        assertEquals("Make sure you are signed into the app store", screen.snackbarText())
    }
}
