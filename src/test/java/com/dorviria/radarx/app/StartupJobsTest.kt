/*
 * Exercises the start-up services through the running activity against the local server. These are
 * the permission prompts, the location settings dialog, the purchase and ad-strip state, the
 * review fallback, backups, the splash, snackbar colours and back handling. Each test builds an
 * AppScreen, drives it through menus, shadows or reflection, and waits with idleUntil for a
 * visible result instead of sleeping. Settings are read and written through the machine's own
 * device repository under runBlocking, so a test can change the saved place between steps. Where
 * the host has no store or Play services, the tests assert the fallback the app takes.
 */
package com.dorviria.radarx.app

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.app.backup.BackupManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import com.dorviria.radarx.app.MainActivity.Companion.FragmentTag
import com.dorviria.radarx.app.util.toPx
import com.dorviria.radarx.data.LocalServerRule
import com.dorviria.radarx.data.local.entity.SerializableAppSettingsV8
import com.dorviria.radarx.domain.Right
import com.dorviria.radarx.domain.entity.AppSettings
import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.Place
import com.google.android.gms.ads.AdView
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import java.time.Duration
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start-up services through the running app: the location permission and location settings,
 * the purchase state, the review, the ad strip, the backup, the snackbar and back.
 */
@RunWith(RobolectricTestRunner::class)
class StartupJobsTest {
    companion object {
        /**
         * One local server shared by every test in the class.
         */
        @ClassRule @JvmField val server = LocalServerRule()

        /**
         * Compared exactly against snackbarText, so the wording must match the app's string.
         */
        const val PERMISSION_NOTICE = "Location permission is needed to get your location"
        const val PURCHASE_NOTICE = "Can't verify purchase. Open the app store and sign in."
        val denver = Place(Place.Coords(39.7392, -104.9903), Place.Name("Denver, CO"))
        val miami = Place(Place.Coords(25.7617, -80.1918), Place.Name("Miami, FL"))
    }


    /**
     * Casts to Right, so a failed read fails the test with ClassCastException.
     */
    private fun AppScreen.settings(): AppSettings = runBlocking { (machine.deviceRepository.getSettings() as Right).value }

    /**
     * Reads the whole settings object, transforms it and writes it back. The app sees the change
     * only when it next reads the settings, for example on Locate.
     */
    private fun AppScreen.saveSettings(change: (AppSettings) -> AppSettings) =
        runBlocking { machine.deviceRepository.setSettings(change(settings())) }

    /**
     * Locate's visibility separates a passing denial, where it stays shown, from a permanent one.
     */
    private val AppScreen.locateVisible: Boolean get() = map.bottomToolbar.menu.findItem(R.id.action_locate).isVisible

    /**
     * runCatching turns a read before the toolbar exists into false.
     */
    private fun AppScreen.showsPlace(name: String) = runCatching { title == name }.getOrDefault(false)

    /**
     * The shown snackbar is the container's first ViewGroup child, or null while none is shown.
     */
    private fun AppScreen.snackbarView(): ViewGroup? = activity.findViewById<ViewGroup>(R.id.snackbarContainer)
        ?.children?.filterIsInstance<ViewGroup>()?.firstOrNull()

    /**
     * The colour the snackbar's background is tinted with: Material's snackbar layout keeps it
     * (its drawable has no getter, and Robolectric's legacy canvas paints nothing to read back).
     */
    private fun AppScreen.snackbarColor(): Int? = snackbarView()?.let { view ->
        val tint = Class.forName("com.google.android.material.snackbar.BaseTransientBottomBar\$SnackbarBaseLayout")
            .getDeclaredField("backgroundTint").apply { isAccessible = true }.get(view) as ColorStateList?
        tint?.defaultColor
    }

    /**
     * Asserted non-null, so a missing id fails right here.
     */
    private fun <T : View> AppScreen.view(id: Int): T = activity.findViewById<T>(id)!!

    private fun AppScreen.color(id: Int) = ContextCompat.getColor(activity, id)

    /**
     * Puts the same location on both the GPS and network providers, so either provider the
     * location engine asks reports the new coordinates.
     */
    private fun moveDevice(context: Context, coords: Place.Coords) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { provider ->
            shadowOf(manager).setLastKnownLocation(provider, Location(provider).apply {
                latitude = coords.lat
                longitude = coords.lon
                accuracy = 20f
                time = System.currentTimeMillis()
            })
        }
    }

    private fun AppScreen.clickLocate() = map.bottomToolbar.menu.performIdentifierAction(R.id.action_locate, 0)

    @Test
    fun locationIsAskedAtStartAndOnceGrantedTheDeviceLocationIsThePlace() {
        // grant = false starts without the permission, so the start-up request is left open to be
        // answered.
        val screen = AppScreen(grant = false)
        // The callback grants whatever is asked and returns true as the answer, which lets the app
        // go on to load the device location.
        val asked = screen.answerPermissionRequest { permission ->
            shadowOf(screen.app).grantPermissions(permission)
            true
        }
        // Both fine and coarse location are asked for in one request, in that order.
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), asked)
        screen.idleUntil("the device's place") { screen.showsPlace("Kansas City, MO") }
        assertTrue(screen.locateVisible)
    }

    @Test
    fun afterAGrantACancelledOrRationaleAnswerFallsBackToTheSavedPlace() {
        val screen = AppScreen()
        screen.idleUntil("the device's place") { screen.showsPlace("Kansas City, MO") }
        // The user takes the permission back; Locate asks again.
        shadowOf(screen.app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)

        // Cancelled (no answer): the saved place, no notice, Locate still offered.
        screen.saveSettings { it.copy(places = listOf(denver)) }
        // Locate asks again because the permissions were taken back, and the next line answers
        // that request.
        screen.clickLocate()
        // A null answer is a cancelled request: neither granted nor denied.
        screen.answerPermissionRequest { null }
        screen.idleUntil("the saved place") { screen.showsPlace("Denver, CO") }
        // Checked with assertNotEquals, not for an empty snackbar, because another notice may be
        // showing there.
        assertNotEquals(PERMISSION_NOTICE, screen.snackbarText())
        assertTrue(screen.locateVisible)

        // Denied with rationale: the saved place and a notice why location is needed.
        shadowOf(screen.app.packageManager).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true)
        screen.saveSettings { it.copy(places = listOf(miami)) }
        screen.clickLocate()
        screen.answerPermissionRequest { false }
        // Waits for both together, since the place and the notice arrive separately.
        screen.idleUntil("the notice") { screen.showsPlace("Miami, FL") && screen.snackbarText() == PERMISSION_NOTICE }
        assertTrue(screen.locateVisible)
        // Denied for good (Locate hidden): MapJobsTest.locateMeDeniedKeepsThePlaceAndHidesLocate.
    }

    @Test
    fun locationTurnedOnInTheSettingsDialogLoadsTheDevicePlaceAgain() {
        val screen = AppScreen()
        screen.idleUntil("the device's place") { screen.showsPlace("Kansas City, MO") }
        // Without Play services on this host the machine never needs the dialog; this is the
        // effect it emits when the settings client answers "resolution required".
        val settingsIntent = PendingIntent.getActivity(screen.app, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE)
        @Suppress("UNCHECKED_CAST")
        val effects = Machine::class.java.getDeclaredField("_effects").apply { isAccessible = true }
            .get(screen.machine) as MutableSharedFlow<AppEffect>
        // Pushed into the machine's private effect flow as if the machine had emitted it. The wait
        // below confirms that the activity received it.
        effects.tryEmit(AppEffect.OpenLocationSettings(ResolvableApiException(Status(CommonStatusCodes.RESOLUTION_REQUIRED, null, settingsIntent))))
        screen.idleUntil("the settings dialog") { shadowOf(screen.activity).lastIntentSenderRequest != null }
        // The device moves to Denver before the result arrives, so the reload after RESULT_OK
        // reads the new location.
        moveDevice(screen.app, denver.coords)
        // Reuses the recorded request code, so the activity matches the result to its own request.
        shadowOf(screen.activity).callOnActivityResult(shadowOf(screen.activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        screen.idleUntil("the device's new place") { screen.showsPlace("Denver, CO") }
    }

    /**
     * True only once the ad fragment has a view, not merely once it has been added.
     */
    private fun AppScreen.adStripShown() =
        activity.supportFragmentManager.findFragmentByTag(FragmentTag.AD_FRAGMENT_TAG.name)?.view != null

    @Test
    fun withoutTheStoreTheAppStaysUnpaidAndShowsTheAdStrip() {
        val screen = AppScreen()
        // Without a store the purchase can't be verified, so the notice and the ad strip both
        // appear and the saved flag stays false.
        screen.idleUntil("the purchase notice and the ad strip") { screen.snackbarText() == PURCHASE_NOTICE && screen.adStripShown() }
        assertEquals(false, screen.settings().isRemoveAdsPurchased)
        assertEquals(View.VISIBLE, screen.view<View>(R.id.adFragmentContainerView).visibility)
    }

    @Test
    fun theAdStripHoldsAnAdViewOfTheAppsUnitSizedToTheScreen() {
        val screen = AppScreen()
        screen.idleUntil("the ad strip") { screen.adStripShown() }
        val strip = screen.view<ViewGroup>(R.id.adViewContainer)
        val ad = strip.children.single() as AdView
        assertEquals(screen.activity.getString(R.string.admob_ad_unit_id), ad.adUnitId)
        assertTrue(ad.adSize.height in 50..90)
        // The ad's height is in dp; the strip's layout height must be that same value converted to
        // px through toPx.
        assertEquals(ad.adSize.height.toPx, strip.layoutParams.height)
    }

    @Test
    fun aDueReviewFallsBackToTheStoreDialogWhenThePlayStoreIsAbsent() {
        val app = RuntimeEnvironment.getApplication()
        // Seeds settings in the file AppBackupAgent names, with reviewEpochMillis = 1, a moment
        // long past, so the review is already due at start.
        app.getSharedPreferences(AppBackupAgent.getSharedPreferencesName(app), Context.MODE_PRIVATE).edit()
            .putString(
                SerializableAppSettingsV8.KEY,
                server.json.encodeToString(SerializableAppSettingsV8.serializer(), SerializableAppSettingsV8.DEFAULT.copy(reviewEpochMillis = 1L))
            ).commit()
        val screen = AppScreen()
        // With no Play Store, the review falls back to a dialog; the wait ends once it is showing.
        screen.idleUntil("the review fallback dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getText(R.string.app_review_message).toString(), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // After the fallback, the review time is set to Long.MAX_VALUE, so it never comes due
        // again.
        assertEquals(Long.MAX_VALUE, screen.settings().reviewEpochMillis)
    }

    @Test
    fun theBackupAgentIsDeclaredAndASettingsChangeAsksForABackup() {
        val screen = AppScreen()
        // Read from the manifest as Robolectric parsed it.
        val agent = screen.app.packageManager.getApplicationInfo(screen.app.packageName, 0).backupAgentName
        assertEquals(AppBackupAgent::class.java.name, agent)
        screen.idleUntil("the device's place") { screen.showsPlace("Kansas City, MO") }
        val backup = shadowOf(BackupManager(screen.app))
        // The count is taken before settings are opened, so any backup request after this point
        // satisfies the wait.
        val before = backup.dataChangedCount
        screen.openSettings().basicMapRadioButton.performClick()
        screen.idleUntil("a backup request") { backup.dataChangedCount > before }
        assertEquals(MapId.BASIC, screen.settings().enabledMap)
    }

    @Test
    fun theSplashOverlayGoesASecondAfterTheFirstRender() {
        val screen = AppScreen()
        val splash = screen.view<View>(R.id.splashOverlay)
        // Visible before any looper time has passed.
        assertEquals(View.VISIBLE, splash.visibility)
        // Advances the paused main looper's clock by one second, which runs the delayed hide
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, splash.visibility)
    }

    @Test
    fun noticesAndErrorsShowInTheSnackbarInTheirColours() {
        val screen = AppScreen()
        screen.idleUntil("the purchase notice") { screen.snackbarText() == PURCHASE_NOTICE }
        // Notices use noticeColor and errors use errorColor, both read back through snackbarColor.
        assertEquals(screen.color(R.color.noticeColor), screen.snackbarColor())
        // Remove ads: without the store the product can't be found.
        screen.map.bottomToolbar.menu.performIdentifierAction(R.id.action_removeads, 0)
        screen.idleUntil("the store error") { screen.snackbarText() == "Make sure you are signed into the app store" }
        assertEquals(screen.color(R.color.errorColor), screen.snackbarColor())
    }

    @Test
    fun backClosesTheDrawerThenAnOverlayThenLeaves() {
        val screen = AppScreen()
        screen.idleUntil("the device's place") { screen.showsPlace("Kansas City, MO") }
        val drawer = screen.view<DrawerLayout>(R.id.drawerLayout)
        // Opened without animation, so the drawer is fully open at once.
        drawer.openDrawer(GravityCompat.START, false)
        screen.map.bottomToolbar.menu.performIdentifierAction(R.id.action_settings, 0)
        // One back-stack entry means the settings overlay is on top of the map.
        screen.idleUntil("the settings overlay") { screen.activity.supportFragmentManager.backStackEntryCount == 1 }

        // The first back closes the drawer and leaves the overlay's entry in place.
        screen.activity.onBackPressedDispatcher.onBackPressed()
        // The drawer slides shut frame by frame as it is drawn; Robolectric draws no frames.
        screen.idleUntil("the drawer closed") {
            // computeScroll steps the drawer's slide, and idleFor moves the clock by one 16 ms
            // frame. The pair repeats until the drawer is out of view.
            drawer.computeScroll()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            !drawer.isDrawerVisible(GravityCompat.START)
        }
        assertEquals(1, screen.activity.supportFragmentManager.backStackEntryCount)

        // The second back pops the overlay, and the activity keeps running.
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.idleUntil("the overlay gone") { screen.activity.supportFragmentManager.backStackEntryCount == 0 }
        assertFalse(screen.activity.isFinishing)

        // With nothing left to close, back finishes the activity.
        screen.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.activity.isFinishing)
    }
}
