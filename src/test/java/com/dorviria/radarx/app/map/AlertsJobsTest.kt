/*
 * Checks that tapping the map inside a warning polygon at Kansas City opens the alerts overlay
 * with one card per alert, and that the toolbar's back icon closes it. It waits for the alert
 * GeoJSON to reach the machine state, and it reaches the MapboxMap through the map fragment's
 * child SupportMapFragment. After the click it waits for the overlay's RecyclerView to lay out
 * cards. It then checks the card titles and text against the machine's state.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.KC_LAT
import com.dorviria.radarx.app.KC_LON
import com.dorviria.radarx.app.MainActivity.Companion.FragmentTag
import com.dorviria.radarx.app.R
import com.dorviria.radarx.app.databinding.AlertItemBinding
import com.dorviria.radarx.app.databinding.AlertsFragmentBinding
import com.dorviria.radarx.app.machine
import com.dorviria.radarx.app.overlay
import com.dorviria.radarx.app.startedAtKansasCity
import com.dorviria.radarx.app.tapNavigation
import com.dorviria.radarx.data.LocalServerRule
import com.dorviria.radarx.data.repository.GeocoderWithoutService
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The alerts overlay a polygon tap opens, from MainActivity against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeocoderWithoutService::class])
class AlertsJobsTest {
    companion object {
        @ClassRule @JvmField val server = LocalServerRule()
    }

    @Test
    fun theAlertsAtATappedPointAreListedAndBackClosesThem() {
        val screen = startedAtKansasCity()
        // Clicking before the alert GeoJSON is in the state would find no polygon under the tap,
        // so no overlay would ever open.
        screen.idleUntil("the warnings layer") { screen.machine.state.alertGeoJson.isNotEmpty() }
        val mapFragment = screen.activity.supportFragmentManager.findFragmentById(R.id.mapFragmentContainerView)!!
        // The MapboxMap sits two fragments deep: the app's map fragment holds a SupportMapFragment
        // under the tag from the string resource.
        val support = mapFragment.childFragmentManager
            .findFragmentByTag(mapFragment.getString(R.string.mapbox_map_fragment_tag)) as SupportMapFragment
        var map: MapboxMap? = null
        // The callback runs only once the main looper is run, so map stays null until idleUntil
        // below has idled it.
        support.getMapAsync { map = it }
        screen.idleUntil("the map") { map != null }
        map!!.performClick(LatLng(KC_LAT, KC_LON))

        screen.idleUntil("the alerts") {
            // A missing overlay gives null, and == true turns that into false, so polling goes on
            // until at least one card is bound.
            screen.overlay(FragmentTag.ALERTS_FRAGMENT_TAG)?.let { AlertsFragmentBinding.bind(it).alertsRecyclerView.childCount > 0 } == true
        }
        val alerts = AlertsFragmentBinding.bind(screen.overlay(FragmentTag.ALERTS_FRAGMENT_TAG)!!)
        val cards = (0 until alerts.alertsRecyclerView.childCount).map { AlertItemBinding.bind(alerts.alertsRecyclerView.getChildAt(it)) }
        // Exactly one card titled "Tornado Warning" is expected; a second alert at this point
        // fails the test.
        assertEquals(listOf("Tornado Warning"), cards.map { it.alertToolbar.title })
        // The card shows the very text of the state's single alert; single() also fails if the
        // state holds more or fewer than one.
        assertEquals(screen.machine.state.alerts.single().text, cards.single().alertText.text.toString())

        alerts.toolbar.tapNavigation()
        // Only when the overlay's fragment is gone does overlay() return null.
        screen.idleUntil("the alerts closed") { screen.overlay(FragmentTag.ALERTS_FRAGMENT_TAG) == null }
    }
}
