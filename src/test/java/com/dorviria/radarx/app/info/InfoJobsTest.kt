/*
 * Drives the info sheet and the hazard and hourly screens it opens. The app starts at Kansas City
 * on the local server, with the geocoder shadowed by GeocoderWithoutService. Each test opens the
 * sheet from the map's info chip, reads rows from its RecyclerView and compares them with the
 * machine's current state. Apart from the title, the 74° temperature and the Tornado Warning, the
 * expected values come from what the app loaded. The sheet lists hazards at position 0, conditions
 * at 1 and one row per daily forecast from 2. Rows are scrolled into view before binding, because
 * a RecyclerView only has views for laid-out positions.
 */
package com.dorviria.radarx.app.info

import android.view.View
import com.dorviria.radarx.app.AppScreen
import com.dorviria.radarx.app.MainActivity.Companion.FragmentTag
import com.dorviria.radarx.app.databinding.ConditionsLayoutBinding
import com.dorviria.radarx.app.databinding.ForecastItemBinding
import com.dorviria.radarx.app.databinding.HazardFragmentBinding
import com.dorviria.radarx.app.databinding.HourlyForecastFragmentBinding
import com.dorviria.radarx.app.databinding.HourlyForecastItemBinding
import com.dorviria.radarx.app.databinding.InfoFragmentBinding
import com.dorviria.radarx.app.machine
import com.dorviria.radarx.app.overlay
import com.dorviria.radarx.app.startedAtKansasCity
import com.dorviria.radarx.app.tapNavigation
import com.dorviria.radarx.data.LocalServerRule
import com.dorviria.radarx.data.repository.GeocoderWithoutService
import com.google.android.material.chip.Chip
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The info sheet and the screens it opens, from MainActivity against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeocoderWithoutService::class])
class InfoJobsTest {
    companion object {
        @ClassRule @JvmField val server = LocalServerRule()
    }

    @Test
    fun theInfoSheetShowsThePlacesHazardsConditionsAndDailyForecastAndBackClosesIt() {
        val screen = startedAtKansasCity()
        val info = openInfo(screen)
        val state = screen.machine.state
        assertEquals("Kansas City, MO", info.toolbar.title)
        val hazards = chips(screen.row(info.infoRecyclerView, 0))
        // The chips list alerts first, then outlooks, in state order, by name.
        assertEquals((state.alerts + state.outlooks).map { it.name }, hazards.map { it.text.toString() })
        assertTrue(hazards.any { it.text == "Tornado Warning" })
        val conditions = ConditionsLayoutBinding.bind(screen.row(info.infoRecyclerView, 1))
        assertEquals("74°", conditions.weatherTextView.text)
        assertEquals(state.conditions!!.weatherDescription, conditions.descriptionTextView.text)
        // Daily rows start at position 2. Each shows its period name only up to the first comma,
        // and its full text.
        state.forecasts.forEachIndexed { index, forecast ->
            val day = ForecastItemBinding.bind(screen.row(info.infoRecyclerView, 2 + index))
            assertEquals(forecast.dailyForecast.periodName.substringBefore(","), day.periodNameTextView.text)
            assertEquals(forecast.dailyForecast.fullText, day.forecastTextView.text)
        }
        // Two fixed rows plus one per forecast, and nothing more.
        assertEquals(2 + state.forecasts.size, info.infoRecyclerView.adapter!!.itemCount)

        // Tapping the toolbar's back button closes the sheet; the wait ends when its fragment has
        // no view.
        info.toolbar.tapNavigation()
        screen.idleUntil("the info sheet closed") { screen.overlay(FragmentTag.INFO_FRAGMENT_TAG) == null }
    }

    @Test
    fun aHazardOpensTheHazardScreenAndBackClosesIt() {
        val screen = startedAtKansasCity()
        val info = openInfo(screen)
        // Clicks the Tornado Warning chip; first throws if the sheet lists none.
        chips(screen.row(info.infoRecyclerView, 0)).first { it.text == "Tornado Warning" }.performClick()
        screen.idleUntil("the hazard screen") { screen.overlay(FragmentTag.HAZARD_FRAGMENT_TAG) != null }
        val hazard = HazardFragmentBinding.bind(screen.overlay(FragmentTag.HAZARD_FRAGMENT_TAG)!!)
        // The expected text comes from the state's alert with the same name.
        val alert = screen.machine.state.alerts.first { it.name == "Tornado Warning" }
        assertEquals("Tornado Warning", hazard.toolbar.title)
        assertEquals(alert.text, hazard.hazardTextView.text.toString())

        hazard.toolbar.tapNavigation()
        screen.idleUntil("the hazard screen closed") { screen.overlay(FragmentTag.HAZARD_FRAGMENT_TAG) == null }
        // Closing the hazard screen leaves the info sheet underneath.
        assertTrue(screen.overlay(FragmentTag.INFO_FRAGMENT_TAG) != null)
        // The system back closes the sheet under it.
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.idleUntil("the info sheet closed") { screen.overlay(FragmentTag.INFO_FRAGMENT_TAG) == null }
    }

    @Test
    fun aDaysHourlyButtonOpensThatDaysHourlyForecastAndBackClosesIt() {
        val screen = startedAtKansasCity()
        val info = openInfo(screen)
        // Scans forecast rows from position 2 and takes the first whose hourly button is visible.
        val day = (2 until info.infoRecyclerView.adapter!!.itemCount).asSequence()
            .map { ForecastItemBinding.bind(screen.row(info.infoRecyclerView, it)) }
            .first { it.hourlyButton.visibility == View.VISIBLE }
        day.hourlyButton.performClick()
        screen.idleUntil("the hourly forecast") { screen.overlay(FragmentTag.HOURLY_FORECAST_FRAGMENT_TAG) != null }
        val hourly = HourlyForecastFragmentBinding.bind(screen.overlay(FragmentTag.HOURLY_FORECAST_FRAGMENT_TAG)!!)
        // Finds the forecast by matching the row's shortened period name back to the state.
        val forecast = screen.machine.state.forecasts.first { it.dailyForecast.periodName.substringBefore(",") == day.periodNameTextView.text }
        // The hourly screen's title is the full period name, not the shortened one.
        assertEquals(forecast.dailyForecast.periodName, hourly.toolbar.title)
        val hour = HourlyForecastItemBinding.bind(screen.row(hourly.hourlyForecastRecyclerView, 0))
        val first = forecast.hourlyForecasts.first()
        assertEquals(first.periodName.substringBefore(","), hour.periodNameTextView.text)
        // Temperature is rounded to an Int and given a degree sign; for example, 73.6 becomes 74°.
        assertEquals("${first.temperature!!.roundToInt()}°", hour.weatherTextView.text)
        assertEquals(forecast.hourlyForecasts.size, hourly.hourlyForecastRecyclerView.adapter!!.itemCount)

        hourly.toolbar.tapNavigation()
        screen.idleUntil("the hourly forecast closed") { screen.overlay(FragmentTag.HOURLY_FORECAST_FRAGMENT_TAG) == null }
        assertTrue(screen.overlay(FragmentTag.INFO_FRAGMENT_TAG) != null)
    }

    private fun openInfo(screen: AppScreen): InfoFragmentBinding {
        screen.map.infoChip.performClick()
        screen.idleUntil("the info sheet") {
            // More than one child means rows past the hazard row are laid out, so the loaded
            // content is on screen.
            screen.overlay(FragmentTag.INFO_FRAGMENT_TAG)?.let { InfoFragmentBinding.bind(it).infoRecyclerView.childCount > 1 } == true
        }
        return InfoFragmentBinding.bind(screen.overlay(FragmentTag.INFO_FRAGMENT_TAG)!!)
    }

    /** The row at [position], scrolled into view. */
    private fun AppScreen.row(list: RecyclerView, position: Int): View {
        // scrollToPosition only requests a layout, so the wait lets the looper lay the row out
        // before its holder is looked up.
        list.scrollToPosition(position)
        idleUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads only the laid-out children of the hazard list and casts each to Chip; any other kind
     * of child throws.
     */
    private fun chips(hazards: View) = (hazards as RecyclerView).let { list -> (0 until list.childCount).map { list.getChildAt(it) as Chip } }
}
