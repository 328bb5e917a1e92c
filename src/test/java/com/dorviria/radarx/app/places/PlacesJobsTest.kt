/*
 * Drives the places drawer from MainActivity started at Kansas City, with any saved places written
 * to storage before start. Helpers bind the drawer fragment's view and read each list row's
 * toolbar title. Another opens the drawer and waits for the effects that any drawer change sends,
 * and a last one runs the drawer's closing slide until it is gone. Tests type into the search
 * field and tap rows and row menus. They then check the lists, the field's error, the title, the
 * snackbar and the stored order of places.
 */
package com.dorviria.radarx.app.places

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dorviria.radarx.app.AppEffect
import com.dorviria.radarx.app.AppScreen
import com.dorviria.radarx.app.DENVER
import com.dorviria.radarx.app.KANSAS_CITY
import com.dorviria.radarx.app.MIAMI
import com.dorviria.radarx.app.R
import com.dorviria.radarx.app.databinding.PlacesFragmentBinding
import com.dorviria.radarx.app.machine
import com.dorviria.radarx.app.startedAtKansasCity
import com.dorviria.radarx.app.storeBeforeStart
import com.dorviria.radarx.app.stored
import com.dorviria.radarx.data.LocalServerRule
import com.dorviria.radarx.data.repository.GeocoderWithoutService
import com.dorviria.radarx.domain.entity.Place
import com.google.android.material.appbar.MaterialToolbar
import java.time.Duration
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
import org.robolectric.annotation.Config

/** The places drawer's jobs, from MainActivity against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeocoderWithoutService::class])
class PlacesJobsTest {
    companion object {
        @ClassRule @JvmField val server = LocalServerRule()
    }

    @Test
    fun theEmptyListsHintOpensTheSearch() {
        val screen = started()
        val places = places(screen)
        // With no saved places, the hint shows in place of the list.
        assertTrue(places.noSavedPlacesTextView.isVisible())
        places.noSavedPlacesTextView.performClick()
        screen.idleUntil("the search field focused") { places.searchEditText.hasFocus() }
        val keyboard = screen.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The tap also raises the soft keyboard, as the shadow input method manager reports it.
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun typingShowsSuggestionsAShortQueryNoneAQueryNothingMatchesNoResultsAndAnEmptyQueryTheSavedList() {
        val screen = started()
        val places = places(screen)
        places.searchEditText.setText("Kans")
        // Four letters are enough to look up; the results list then replaces the saved list.
        screen.idleUntil("the suggestions") { rows(places.resultsRecyclerView) == listOf("Kansas City, MO") }
        assertTrue(places.resultsRecyclerView.isVisible())
        assertFalse(places.placesRecyclerView.isVisible())

        // Under three letters nothing is looked up.
        places.searchEditText.setText("Ka")
        screen.idleUntil("the suggestions cleared") { rows(places.resultsRecyclerView).isEmpty() }
        // A short query clears the suggestions without an error: it is not an empty result.
        assertEquals(null, places.searchTextInputLayout.error)

        places.searchEditText.setText("Zzyzx")
        screen.idleUntil("no results") { places.searchTextInputLayout.error == "No results found" }
        assertEquals(emptyList<String>(), rows(places.resultsRecyclerView))

        places.searchEditText.setText("")
        // Clearing the query brings back the saved list and drops the error.
        screen.idleUntil("the saved list back") { places.placesRecyclerView.isVisible() }
        assertEquals(null, places.searchTextInputLayout.error)
        assertFalse(places.resultsRecyclerView.isVisible())
    }

    @Test
    fun pickingAResultSavesThePlaceClosesSearchAndDrawerAndLoadsItsWeather() {
        val screen = started()
        val places = places(screen)
        val drawer = openDrawer(screen)
        places.searchEditText.setText("Denv")
        screen.idleUntil("the suggestions") { rows(places.resultsRecyclerView) == listOf("Denver, CO") }
        // The first row is the only suggestion, Denver.
        places.resultsRecyclerView.getChildAt(0).performClick()
        // Both the title and the filled info chip are needed, so the weather has loaded and not
        // only the name.
        screen.idleUntil("Denver's weather") { screen.title == "Denver, CO" && !screen.map.infoChip.text.isNullOrEmpty() }
        closed(screen, drawer)
        assertEquals("", places.searchEditText.text.toString())
        assertTrue(places.placesRecyclerView.isVisible())
        assertEquals(listOf("Denver, CO"), rows(places.placesRecyclerView))
        // Picking a result stores it, so Denver is the one saved place.
        assertEquals(listOf(DENVER), screen.stored().places)
    }

    @Test
    fun pickingASavedPlaceLoadsIt() {
        // The places are stored before start, and the rows keep their stored order.
        val screen = started(DENVER, MIAMI)
        val places = places(screen)
        val drawer = openDrawer(screen)
        screen.idleUntil("the saved places") { rows(places.placesRecyclerView) == listOf("Denver, CO", "Miami, FL") }
        // Row 1 is Miami, the second saved place.
        places.placesRecyclerView.getChildAt(1).performClick()
        screen.idleUntil("Miami's weather") { screen.title == "Miami, FL" }
        closed(screen, drawer)
    }

    @Test
    fun theRowMenuMovesAPlaceToTheTopUpOrDownOrDeletesItAndTheOrderIsStored() {
        val screen = started(DENVER, MIAMI, KANSAS_CITY)
        val list = places(screen).placesRecyclerView
        // Each row is a MaterialToolbar whose menu holds the move and delete actions.
        fun menu(row: Int) = (list.getChildAt(row) as MaterialToolbar).menu
        fun choose(row: Int, action: Int, expected: List<Place>) {
            menu(row).performIdentifierAction(action, 0)
            screen.idleUntil("the order $expected") { rows(list) == expected.map { it.name!!.value } }
            // The stored list must follow the shown order after each step.
            assertEquals(expected, screen.stored().places)
        }
        screen.idleUntil("the saved places") { rows(list).size == 3 }
        // The first row can't go up, the last can't go down.
        assertEquals(listOf(false, false, true), listOf(R.id.action_place_top, R.id.action_place_up, R.id.action_place_down).map { menu(0).findItem(it).isVisible })
        assertFalse(menu(2).findItem(R.id.action_place_down).isVisible)

        // Traced from D, M, K: K to the top gives K, D, M; then M up gives K, M, D; then K down
        // gives M, K, D; then deleting D gives M, K.
        choose(2, R.id.action_place_top, listOf(KANSAS_CITY, DENVER, MIAMI))
        choose(2, R.id.action_place_up, listOf(KANSAS_CITY, MIAMI, DENVER))
        choose(0, R.id.action_place_down, listOf(MIAMI, KANSAS_CITY, DENVER))
        choose(2, R.id.action_place_delete, listOf(MIAMI, KANSAS_CITY))
    }

    @Test
    fun theEndIconOrClosingTheDrawerEndsTheSearch() {
        val screen = started()
        val places = places(screen)
        val drawer = openDrawer(screen)
        fun search() {
            places.searchEditText.setText("Miam")
            screen.idleUntil("the suggestions") { rows(places.resultsRecyclerView) == listOf("Miami, FL") }
        }
        fun ended() = screen.idleUntil("the search ended") {
            places.searchEditText.text.isNullOrEmpty() && places.placesRecyclerView.isVisible() && !places.resultsRecyclerView.isVisible()
        }
        search()
        // The end icon has no id of the app's own, so it is found by the Material library's id.
        places.searchTextInputLayout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()
        ended()

        search()
        // Closing the drawer without its slide must also end the search.
        drawer.closeDrawer(GravityCompat.START, false)
        ended()
    }

    @Test
    fun aSavedPlaceTheServerDoesNotCoverShowsWhy() {
        // The server covers no point at these coordinates.
        val nowhere = Place(Place.Coords(45.0, -100.0), Place.Name("Nowhere, SD"))
        val screen = started(nowhere)
        val places = places(screen)
        openDrawer(screen)
        screen.idleUntil("the saved place") { rows(places.placesRecyclerView) == listOf("Nowhere, SD") }
        places.placesRecyclerView.getChildAt(0).performClick()
        screen.idleUntil("the message") { screen.snackbarText() == "Please try again in a few minutes" }
        assertEquals("Nowhere, SD", screen.title)
        // The title takes the saved place's name, yet without conditions the info chip stays
        // hidden.
        assertFalse(screen.map.infoChip.isVisible())
    }

    @Test
    fun backClosesTheOpenDrawerFirstAndThenLeavesTheApp() {
        val screen = started()
        val drawer = openDrawer(screen)
        screen.activity.onBackPressedDispatcher.onBackPressed()
        closed(screen, drawer)
        // The first back press only closes the drawer.
        assertFalse(screen.activity.isFinishing)
        screen.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.activity.isFinishing)
    }

    /**
     * Checks only this view's own visibility, not whether its parents show.
     */
    private fun View.isVisible() = visibility == View.VISIBLE

    private fun started(vararg saved: Place): AppScreen {
        // Places must be stored before the start so that the app loads them when it starts; with
        // no arguments, nothing is stored.
        storeBeforeStart(*saved)
        return startedAtKansasCity()
    }

    private fun rows(list: RecyclerView) =
        (0 until list.childCount).map { (list.getChildAt(it) as MaterialToolbar).title.toString() }

    /**
     * Opens the drawer as a swipe would, and waits for the search it ends (as any drawer change
     * does) and for the empty query that clearing the field sends.
     */
    private fun openDrawer(screen: AppScreen): DrawerLayout {
        val effects = mutableListOf<AppEffect>()
        // Collecting starts before the drawer opens so no effect is missed, and it stops with the
        // activity's lifecycle.
        screen.machine.effects.onEach { effects += it }.launchIn(screen.activity.lifecycleScope)
        return screen.activity.findViewById<DrawerLayout>(R.id.drawerLayout)!!.apply {
            openDrawer(GravityCompat.START, false)
            screen.idleUntil("the drawer change taken in") {
                // Everything before the first CloseSearch is dropped, and HideNoResults must
                // follow it; until a CloseSearch arrives the list is empty and polling continues.
                effects.dropWhile { it != AppEffect.CloseSearch }.contains(AppEffect.HideNoResults)
            }
        }
    }

    /** Waits for the drawer to slide shut, running its slide as a device's frames would. */
    private fun closed(screen: AppScreen, drawer: DrawerLayout) = screen.idleUntil("the drawer closed") {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // computeScroll advances the drawer's scroller, which otherwise moves only when drawn.
        drawer.computeScroll()
        // The drawer stays visible while it slides, so both not visible and not open are required.
        !drawer.isDrawerVisible(GravityCompat.START) && !drawer.isDrawerOpen(GravityCompat.START)
    }

    private fun places(screen: AppScreen) = PlacesFragmentBinding.bind(
        screen.activity.supportFragmentManager.findFragmentById(R.id.drawerFragmentContainerView)!!.requireView()
    )
}
