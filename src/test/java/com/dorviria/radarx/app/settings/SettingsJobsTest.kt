/*
 * Drives the real app screen through AppScreen helpers in Robolectric, with one local server
 * shared by every test in the class and geocoding shadowed by GeocoderWithoutService. Each test
 * starts the app, opens the settings overlay and acts on one of its views. It then waits with
 * idleUntil until the effect reaches stored settings, the state machine, the map or the
 * started-activity queue, and only then asserts. Choices given to storeBeforeStart must be written
 * before the screen starts, because the tests check that the screen shows them. The private
 * helpers reach into a dialog's WebView and into the map's style, so outcomes beyond the settings
 * views can be checked.
 */
package com.dorviria.radarx.app.settings

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import com.dorviria.radarx.app.AppScreen
import com.dorviria.radarx.app.DENVER
import com.dorviria.radarx.app.MainActivity.Companion.FragmentTag
import com.dorviria.radarx.app.R
import com.dorviria.radarx.app.overlay
import com.dorviria.radarx.app.settled
import com.dorviria.radarx.app.machine
import com.dorviria.radarx.app.openSettings
import com.dorviria.radarx.app.startedAtKansasCity
import com.dorviria.radarx.app.storeBeforeStart
import com.dorviria.radarx.app.stored
import com.dorviria.radarx.app.tapNavigation
import com.dorviria.radarx.data.LocalServerRule
import com.dorviria.radarx.data.repository.GeocoderWithoutService
import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.ZoomButtonsId
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.maps.SupportMapFragment
import java.time.Duration
import java.time.Year
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The settings screen's jobs, from MainActivity against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeocoderWithoutService::class])
class SettingsJobsTest {
    companion object {
        /**
         * A class rule, so one server starts before the first test and stops after the last, and
         * every test here talks to the same instance.
         */
        @ClassRule @JvmField val server = LocalServerRule()
    }

    @Test
    fun aMapStyleIsStoredAndShownOnTheMap() {
        // Storing a non-default map first means the checked radio button below can only come from
        // storage, not from a default.
        storeBeforeStart { it.copy(enabledMap = MapId.CLASSIC_LIGHT) }
        val screen = startedAtKansasCity()
        val settings = screen.openSettings()
        // The screen shows the stored choice and keeps it.
        assertTrue(settings.classicLightMapRadioButton.isChecked)
        // An always-true condition only gives pending main-thread work a turn, so a write caused
        // by opening the screen would show up in the read below.
        screen.idleUntil { true }
        assertEquals(MapId.CLASSIC_LIGHT, screen.stored().enabledMap)
        settings.classicMapRadioButton.performClick()
        // The attribution text is what changes on screen when the map switches, so it signals that
        // the click has been applied.
        screen.idleUntil("the classic map") { screen.map.bottomSpace.text == "© OpenStreetMap, GIScience @ Heidelberg Univ." }
        assertEquals(MapId.CLASSIC, screen.stored().enabledMap)
        val style = style(screen)
        // Both layers stay in the style, and the choice only flips their visibility: classic to
        // "visible" and satellite to "none".
        assertEquals("visible", style.getLayer("classic")!!.visibility.value)
        assertEquals("none", style.getLayer("satellite")!!.visibility.value)
    }

    @Test
    fun theZoomButtonsPlacementIsStoredAndShownOnTheMap() {
        val screen = startedAtKansasCity()
        val settings = screen.openSettings()
        assertTrue(settings.noZoomButtonsRadioButton.isChecked)
        // With no placement stored, neither side's container may be shown.
        assertFalse(screen.map.leftZoomButtonsContainer.isShown || screen.map.rightZoomButtonsContainer.isShown)
        settings.leftZoomButtonsRadioButton.performClick()
        screen.idleUntil("the left zoom buttons") { screen.map.leftZoomButtonsContainer.visibility == View.VISIBLE }
        assertEquals(ZoomButtonsId.LEFT, screen.stored().enabledZoomButtons)
        settings.rightZoomButtonsRadioButton.performClick()
        // Requiring the left container to be hidden as well proves that a new placement replaces
        // the old one rather than adding to it.
        screen.idleUntil("the right zoom buttons") {
            screen.map.rightZoomButtonsContainer.visibility == View.VISIBLE && screen.map.leftZoomButtonsContainer.visibility != View.VISIBLE
        }
        assertEquals(ZoomButtonsId.RIGHT, screen.stored().enabledZoomButtons)
    }

    @Test
    fun theTopSavedPlaceAsDefaultIsStoredAndLoadedAtTheNextStart() {
        // Storing Denver as a saved place gives the top-place choice something to load that
        // differs from the Kansas City position the screen starts at.
        storeBeforeStart(DENVER)
        val screen = startedAtKansasCity()
        val settings = screen.openSettings()
        // The card shows because this start has location; the next test covers the hidden case.
        assertEquals(View.VISIBLE, settings.defaultLocationCardView.visibility)
        assertTrue(settings.currentLocationRadioButton.isChecked)
        settings.topLocationRadioButton.performClick()
        // Both the stored settings and the state machine must agree before the activity is torn
        // down, or the next start could read the old choice.
        screen.idleUntil("the choice stored") { screen.stored().isTopLocationDefault && screen.machine.state.settings?.isTopLocationDefault == true }
        // Runs the lifecycle down in Android's order, so the first activity is gone before a
        // second screen is created.
        screen.controller.pause().stop().destroy()

        val next = AppScreen()
        // Reading the title can throw while the new screen is still starting, so a failure counts
        // as "not yet". A title of Denver rather than Kansas City shows that the default came from
        // storage.
        next.idleUntil("the top saved place") { runCatching { next.title == "Denver, CO" }.getOrDefault(false) }.settled()
        val again = next.openSettings()
        assertTrue(again.topLocationRadioButton.isChecked)
        again.currentLocationRadioButton.performClick()
        next.idleUntil("the choice stored") { !next.stored().isTopLocationDefault }
    }

    @Test
    fun withoutLocationTheDefaultLocationCardIsHidden() {
        val screen = AppScreen(grant = false)
        // The user denies it.
        screen.answerPermissionRequest { false }
        // The card is checked only after the state machine holds settings, so the GONE below
        // follows from the denied permission and not from settings still loading.
        screen.idleUntil("the settings loaded") { screen.machine.state.settings != null }
        assertEquals(View.GONE, screen.openSettings().defaultLocationCardView.visibility)
    }

    @Test
    fun rateOpensTheStorePageOrItsWebPageWithoutAStore() {
        val screen = startedAtKansasCity()
        val settings = screen.openSettings()
        val app = screen.activity.application
        settings.rateButton.performClick()
        // peek leaves the intent queued, so the assertion below can still take it with
        // nextStartedActivity, which removes it and leaves the queue empty for the second click.
        screen.idleUntil("the store page") { shadowOf(screen.activity).peekNextStartedActivity() != null }
        assertEquals(Uri.parse("market://details?id=${app.packageName}"), shadowOf(screen.activity).nextStartedActivity.data)

        // No store app: only a browser answers.
        val web = Uri.parse("https://play.google.com/store/apps/details?id=${app.packageName}")
        // Only the https page gets a resolving activity. checkActivities(true) makes Robolectric
        // throw ActivityNotFoundException for intents that nothing resolves, so the market link
        // now fails and the app must fall back to the web page.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, web),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        shadowOf(app).checkActivities(true)
        settings.rateButton.performClick()
        screen.idleUntil("the web page") { shadowOf(screen.activity).peekNextStartedActivity() != null }
        assertEquals(web, shadowOf(screen.activity).nextStartedActivity.data)
    }

    @Test
    fun contactComposesAMailWithTheAddressAndSubject() {
        val screen = startedAtKansasCity()
        screen.openSettings().contactButton.performClick()
        screen.idleUntil("the mail") { shadowOf(screen.activity).peekNextStartedActivity() != null }
        // Contact starts a chooser wrapping the mail intent, so the mail's fields are read from
        // its EXTRA_INTENT.
        val chooser = shadowOf(screen.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // This untyped getParcelableExtra form is deprecated on newer APIs, hence the suppression.
        @Suppress("DEPRECATION") val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Uri.parse("mailto:"), mail.data)
        assertEquals(listOf("mail@radar-app.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // The subject joins the app name and version with the device's manufacturer and model,
        // read from Build at run time, so the expected text follows whatever Robolectric reports.
        assertEquals("RadarX 2.5.13 (${Build.MANUFACTURER} ${Build.MODEL})", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun privacyPolicyAndLegalNoticesOpenInADialog() {
        val screen = startedAtKansasCity()
        val settings = screen.openSettings()
        settings.privacyButton.performClick()
        assertEquals("https://radar-app.example/privacypolicy.html", shownUrl(screen))

        settings.noticesButton.performClick()
        // The notices come from the app's assets, and the read below confirms that the file is
        // packaged and holds HTML.
        assertEquals("file:///android_asset/legalnotices.html", shownUrl(screen))
        val notices = screen.activity.assets.open("legalnotices.html").bufferedReader().readText()
        assertTrue(notices.contains("<html", ignoreCase = true))
    }

    @Test
    fun versionAndCopyrightAreShownAndBackClosesTheScreen() {
        val screen = startedAtKansasCity()
        val settings = screen.openSettings()
        assertEquals("Version 2.5.13", settings.versionTextView.text)
        // The year is taken from the clock in UTC at test time, so the expected text moves with
        // the calendar.
        assertEquals("© ${Year.now(ZoneOffset.UTC)} Example Company", settings.copyrightTextView.text)
        // Both the toolbar's navigation icon and the system back dispatcher must remove the
        // settings overlay; the screen is opened again between the two.
        settings.toolbar.tapNavigation()
        screen.idleUntil("the settings closed") { screen.overlay(FragmentTag.SETTINGS_FRAGMENT_TAG) == null }

        screen.openSettings()
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.idleUntil("the settings closed") { screen.overlay(FragmentTag.SETTINGS_FRAGMENT_TAG) == null }
    }

    /** The URL the dialog's page loads (half a second after it opens); the dialog then closes. */
    private fun shownUrl(screen: AppScreen): String {
        screen.idleUntil("the dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Robolectric's main looper is paused, so its clock must be advanced for the delayed load
        // to run; reading lastLoadedUrl earlier would miss it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The WebView sits somewhere inside the dialog's view tree, so it is found by a recursive
        // search from the decor view.
        val webView = (dialog.window!!.decorView as ViewGroup).findWebView()!!
        val url = shadowOf(webView).lastLoadedUrl
        val close = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Close", close.text)
        // Waiting until this dialog is hidden keeps the next shownUrl call from mistaking it,
        // still showing, for the new one.
        close.performClick()
        screen.idleUntil("the dialog closed") { !dialog.isShowing }
        return url
    }

    /**
     * Searches depth-first in child order: a direct WebView child wins, otherwise each ViewGroup
     * child is searched in turn, and the result is null when the tree has none.
     */
    private fun ViewGroup.findWebView(): WebView? = children.firstNotNullOfOrNull {
        it as? WebView ?: (it as? ViewGroup)?.findWebView()
    }

    /** The map's style, as the stand-in renderer holds it. */
    private fun style(screen: AppScreen): Style {
        // The map lives in a fragment nested inside the map container's fragment, found through
        // its child fragment manager and the tag from the map library's string resource.
        val mapFragment = screen.activity.supportFragmentManager.findFragmentById(R.id.mapFragmentContainerView)!!
        val support = mapFragment.childFragmentManager
            .findFragmentByTag(mapFragment.getString(R.string.mapbox_map_fragment_tag)) as SupportMapFragment
        var map: MapboxMap? = null
        // The map arrives through a callback, so the test idles until it has been delivered.
        support.getMapAsync { map = it }
        screen.idleUntil("the map") { map != null }
        // Reads MapboxMap's declared field named style through reflection, with its access check
        // turned off.
        return MapboxMap::class.java.getDeclaredField("style").apply { isAccessible = true }.get(map) as Style
    }
}
