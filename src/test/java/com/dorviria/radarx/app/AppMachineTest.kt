/*
 * Sends inputs to the app's machine, built by realMachine over the local server rule. Each test
 * checks the effects a send returns, the machine's state afterwards, and the settings the device
 * repository has stored. The helpers read and rewrite those stored settings, so a test can set up
 * places or layer switches before its first input. The harness is made lazily and closed after
 * every test, with the geocoder shadowed by GeocoderWithoutService.
 */
package com.dorviria.radarx.app

import android.app.Application
import android.content.Context
import com.dorviria.radarx.data.LocalServerRule
import com.dorviria.radarx.data.repository.GeocoderWithoutService
import com.dorviria.radarx.domain.Right
import com.dorviria.radarx.domain.entity.Alert
import com.dorviria.radarx.domain.entity.AppSettings
import com.dorviria.radarx.domain.entity.DailyForecast
import com.dorviria.radarx.domain.entity.Forecast
import com.dorviria.radarx.domain.entity.LocationAvailability
import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.Place
import com.dorviria.radarx.domain.entity.ZoomButtonsId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * One test per machine job, on the real repositories against the local server: an input goes in,
 * the effects and the state come out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [GeocoderWithoutService::class])
class AppMachineTest {
    @get:Rule
    val local = LocalServerRule()

    /**
     * Lazy, so realMachine(local) runs inside the test while the rule is in force rather than at
     * construction; tearDown's close creates it if a test never touched it.
     */
    private val run by lazy { MachineHarness(realMachine(local)) }

    private val kansasCity = Place(Place.Coords(39.0997, -94.5786), Place.Name("Kansas City, MO"))
    private val denver = Place(Place.Coords(39.7392, -104.9903), Place.Name("Denver, CO"))
    private val miami = Place(Place.Coords(25.7617, -80.1918), Place.Name("Miami, FL"))
    /**
     * A point with no place name, used for a long click where the weather services have nothing,
     * as the error test below expects.
     */
    private val uncovered = Place.Coords(45.0, -120.0)

    @After
    fun tearDown() = run.close()

    /**
     * The cast to Right throws on a failed read, so this helper suits only a readable store; the
     * unreadable-settings test avoids it.
     */
    private fun settings(): AppSettings = runBlocking { (run.machine.deviceRepository.getSettings() as Right).value }

    /**
     * Reads the stored settings, applies change and writes the result, so a test can alter one
     * field while keeping the rest.
     */
    private fun saveSettings(change: (AppSettings) -> AppSettings) =
        runBlocking { run.machine.deviceRepository.setSettings(change(settings())) }

    private fun places() = settings().places

    @Test
    fun startRequestsLocationPermissionAndKeepsAdsWhenPurchasesCannotBeChecked() {
        // The effects are the assert message, so a failure prints what Start produced;
        // isRemoveAdsPurchased is expected to be false, not null.
        val effects = run.send(MainInput.Start)
        assertTrue(effects.toString(), AppEffect.RequestLocationPermission in effects)
        assertEquals(false, run.state.settings?.isRemoveAdsPurchased)
    }

    @Test
    fun grantedPermissionLoadsTheDevicePlaceItsWeatherAndTheMapLayers() {
        // The device's location is set before the permission answer, so the granted path finds
        // Kansas City.
        deviceAt(kansasCity.coords)
        run.send(MainInput.LocationPermissionResult(LocationAvailability.Enabled.PermissionGranted))
        val state = run.state
        assertEquals(kansasCity, state.place)
        assertTrue(state.isLocationAvailable)
        assertFalse(state.isPlaceCoordsLoading || state.isInfoLoading)
        // A temperature of 74.0 and the single tornado warning are the local server's answers for
        // Kansas City.
        assertEquals(74.0, state.conditions?.temperature)
        assertEquals(listOf("Tornado Warning"), state.alerts.map { it.name })
        assertTrue(state.forecasts.isNotEmpty())
        assertTrue(state.radarTimes.isNotEmpty())
        // warnings and watches are on in the default settings, clouds and temperatures off
        assertTrue(state.alertGeoJson.isNotEmpty())
        assertTrue(state.cloudTimes.isEmpty())
        assertEquals(kansasCity.coords, settings().lastCoords)
    }

    @Test
    fun deniedPermissionLoadsTheTopSavedPlaceWithANotice() {
        // With Denver first among the saved places, it is the top place that the denied path
        // loads.
        saveSettings { it.copy(places = listOf(denver, kansasCity)) }
        val effects = run.send(MainInput.LocationPermissionResult(LocationAvailability.Enabled.PermissionDenied))
        assertTrue(effects.toString(), effects.any { it is AppEffect.OpenNotice })
        assertEquals(denver, run.state.place)
        assertFalse(run.state.isLocationAvailable)
    }

    @Test
    fun locateAsksForThePermissionAgain() {
        // Locate yields exactly one effect, the permission request, and nothing else.
        assertEquals(listOf(AppEffect.RequestLocationPermission), run.send(MapInput.LocateClick))
    }

    @Test
    fun placeClickClosesTheDrawerAndLoadsThatPlace() {
        val effects = run.send(PlacesInput.PlaceClick(kansasCity))
        // Closing the drawer is the first effect, ahead of whatever the load emits.
        assertEquals(AppEffect.CloseDrawer, effects.first())
        assertEquals(kansasCity, run.state.place)
        assertEquals(kansasCity.coords, settings().lastCoords)
        assertEquals(74.0, run.state.conditions?.temperature)
        assertTrue(run.state.forecasts.first().hourlyForecasts.isNotEmpty())
    }

    @Test
    fun everyDailyPeriodIsShownWithTheHoursFromItsStart() {
        run.send(PlacesInput.PlaceClick(kansasCity))
        val forecasts = run.state.forecasts
        // The local server answers 14 periods, and its hours run to the end of the last one.
        assertEquals(14, forecasts.size)
        assertTrue(forecasts.last().hourlyForecasts.isNotEmpty())
        // Every hour listed under the last period starts at or after that period's start, and at
        // least one does.
        assertTrue(forecasts.last().hourlyForecasts.all { it.epochSeconds >= forecasts.last().dailyForecast.epochSeconds })
    }

    @Test
    fun warningsToggleSavesTheSettingAndLoadsTheAlertLayer() {
        // Both alert kinds are switched off first, so the toggle turns warnings on and the alert
        // layer has something to load.
        saveSettings { it.copy(isWarningEnabled = false, isWatchEnabled = false) }
        run.send(MapInput.WarningsToggle)
        assertEquals(true, run.state.settings?.isWarningEnabled)
        assertTrue(settings().isWarningEnabled)
        assertTrue(run.state.alertGeoJson.isNotEmpty())
    }

    @Test
    fun watchesToggleSavesTheSettingAndLoadsTheAlertLayer() {
        // Same setup as the warnings test; here only the watch flag is turned on, and the layer
        // still loads.
        saveSettings { it.copy(isWarningEnabled = false, isWatchEnabled = false) }
        run.send(MapInput.WatchesToggle)
        assertEquals(true, run.state.settings?.isWatchEnabled)
        assertTrue(run.state.alertGeoJson.isNotEmpty())
    }

    @Test
    fun radarToggleTurnsTheRadarOffAndResumeTurnsItOn() {
        // Radar starts on and the toggle turns it off; Resume turns it back on rather than keeping
        // that choice.
        run.send(MapInput.RadarToggle)
        assertFalse(run.state.isRadarEnabled)
        run.send(MapInput.Resume)
        assertTrue(run.state.isRadarEnabled)
    }

    @Test
    fun cloudsToggleSavesTheSettingAndLoadsTheCloudTimes() {
        // Clouds are off by default, so one toggle switches them on and stores that. It also loads
        // the cloud times, with the loading flag cleared by the time send returns.
        run.send(MapInput.CloudsToggle)
        assertEquals(true, run.state.settings?.isCloudEnabled)
        assertTrue(settings().isCloudEnabled)
        assertTrue(run.state.cloudTimes.isNotEmpty())
        assertFalse(run.state.isCloudTimesLoading)
    }

    @Test
    fun temperaturesToggleSavesTheSettingAndLoadsTheObservations() {
        // Temperatures map to isMetarEnabled; one toggle turns it on and loads the observation
        // layer.
        run.send(MapInput.TemperaturesToggle)
        assertEquals(true, run.state.settings?.isMetarEnabled)
        assertTrue(run.state.metarGeoJson.isNotEmpty())
        assertFalse(run.state.isMetarGeoJsonLoading)
    }

    @Test
    fun queryShowsTheMatchingPlaceNames() {
        // A four-letter query searches: the results show, the no-results notice hides, and Kansas
        // City's name is the only match.
        val effects = run.send(PlacesInput.QueryTextChange("Kans"))
        assertEquals(listOf(AppEffect.ShowResults, AppEffect.HideNoResults), effects)
        assertEquals(listOf(kansasCity.name), run.state.results)
        assertFalse(run.state.isResultsLoading)
    }

    @Test
    fun queryWithoutMatchesShowsNoResults() {
        // With no match the results panel still shows, along with the no-results notice, and the
        // list is empty.
        val effects = run.send(PlacesInput.QueryTextChange("Zzyzx"))
        assertEquals(listOf(AppEffect.ShowResults, AppEffect.ShowNoResults), effects)
        assertTrue(run.state.results.isEmpty())
    }

    @Test
    fun shortQueryClearsTheResultsWithoutASearch() {
        run.send(PlacesInput.QueryTextChange("Kans"))
        // Cutting the query to two letters empties the earlier results, so the search threshold
        // lies above two letters and at most four.
        run.send(PlacesInput.QueryTextChange("Ka"))
        assertTrue(run.state.results.isEmpty())
    }

    @Test
    fun emptyQueryHidesTheResults() {
        // An empty query hides both the results and the no-results notice.
        assertEquals(listOf(AppEffect.HideResults, AppEffect.HideNoResults), run.send(PlacesInput.QueryTextChange("")))
    }

    @Test
    fun resultClickSavesThePlaceAndLoadsIt() {
        run.send(PlacesInput.QueryTextChange("Kans"))
        // The name is nullable in Place, hence the !!. Clicking a result closes search, then the
        // drawer, and saves the place as the only one.
        val effects = run.send(PlacesInput.ResultClick(kansasCity.name!!))
        assertEquals(listOf(AppEffect.CloseSearch, AppEffect.CloseDrawer), effects.take(2))
        assertTrue(run.state.results.isEmpty())
        assertEquals(listOf(kansasCity), places())
        assertEquals(listOf(kansasCity), run.state.settings?.places)
        assertEquals(kansasCity, run.state.place)
        assertEquals(74.0, run.state.conditions?.temperature)
    }

    @Test
    fun failedPlaceLookupSavesAndLoadsNothing() {
        // A name the lookup cannot place gives an error, stores nothing and leaves the place null.
        val effects = run.send(PlacesInput.ResultClick(Place.Name("Nowhere, ZZ")))
        assertTrue(effects.toString(), effects.any { it is AppEffect.OpenError })
        assertTrue(places().isEmpty())
        assertEquals(null, run.state.place)
    }

    @Test
    fun placeMenuMovesAndDeletesSavedPlaces() {
        // Starting from Kansas City, Denver, Miami: Down swaps Kansas City with Denver, and Up
        // swaps Miami with Kansas City. Top moves Kansas City to the front with the others kept in
        // order, and Delete removes Denver from both store and state.
        saveSettings { it.copy(places = listOf(kansasCity, denver, miami)) }
        run.send(PlacesInput.PlaceDown(kansasCity))
        assertEquals(listOf(denver, kansasCity, miami), places())
        run.send(PlacesInput.PlaceUp(miami))
        assertEquals(listOf(denver, miami, kansasCity), places())
        run.send(PlacesInput.PlaceTop(kansasCity))
        assertEquals(listOf(kansasCity, denver, miami), places())
        run.send(PlacesInput.PlaceDelete(denver))
        assertEquals(listOf(kansasCity, miami), places())
        assertEquals(listOf(kansasCity, miami), run.state.settings?.places)
    }

    @Test
    fun movingAPlaceThatIsNotSavedLeavesThePlaces() {
        saveSettings { it.copy(places = listOf(kansasCity, denver)) }
        // A place missing from the list gives no effects and leaves the order as it was.
        assertEquals(emptyList<AppEffect>(), run.send(PlacesInput.PlaceUp(miami)))
        assertEquals(emptyList<AppEffect>(), run.send(PlacesInput.PlaceDown(miami)))
        assertEquals(listOf(kansasCity, denver), places())
    }

    @Test
    fun overlaysOpenAndClose() {
        val pairs = listOf(
            MapInput.NavigationClick to AppEffect.OpenDrawer,
            MapInput.InfoClick to AppEffect.OpenInfo,
            InfoInput.BackClick to AppEffect.CloseInfo,
            MapInput.SettingsClick to AppEffect.OpenSettings,
            SettingsInput.BackClick to AppEffect.CloseSettings,
            HourlyForecastInput.BackClick to AppEffect.CloseHourlyForecast,
            HazardInput.BackClick to AppEffect.CloseHazard,
            AlertsInput.BackClick to AppEffect.CloseAlerts,
            AboutInput.BackClick to AppEffect.CloseAbout,
            MapInput.LegendClick to AppEffect.OpenLegend,
            PlacesInput.NoSavedPlacesClick to AppEffect.OpenSearch,
            PlacesInput.CloseSearchClick to AppEffect.CloseSearch,
            MapInput.ZoomInClick to AppEffect.ZoomIn,
            MapInput.ZoomOutClick to AppEffect.ZoomOut,
            MapInput.ShareClick("content://shot.png") to AppEffect.OpenShare("content://shot.png"),
        )
        // Each input gives exactly one effect; the input's text is the assert message, so a
        // failing pair is named.
        pairs.forEach { (input, effect) -> assertEquals(input.toString(), listOf(effect), run.send(input)) }
    }

    @Test
    fun hazardClickOpensThatHazard() {
        val alert = Alert("Flood Watch", "Rain")
        // The clicked alert becomes the only selected hazard.
        assertEquals(listOf(AppEffect.OpenHazard), run.send(MapInput.AlertClick(alert)))
        assertEquals(listOf(alert), run.state.selectedHazards)
    }

    @Test
    fun alertPolygonClickOpensTheAlertsAtThatPoint() {
        // The names at the tapped point are looked up, so the selected hazards are full alerts
        // with those names, and loading has finished by the time send returns.
        val effects = run.send(MapInput.AlertPolygonClick(kansasCity.coords, listOf("Tornado Warning")))
        assertEquals(listOf(AppEffect.OpenAlerts), effects)
        assertEquals(listOf("Tornado Warning"), run.state.selectedHazards.map { it.name })
        assertFalse(run.state.isSelectedHazardsLoading)
    }

    @Test
    fun hourlyForecastClickOpensThatDay() {
        // Only epochSeconds travels into the effect; the forecast's hourly list is empty and not
        // needed.
        val day = DailyForecast(1_700_000_000, true, "Today", "Sunny.", "Sunny", 50.0)
        val effects = run.send(InfoInput.HourlyForecastClick(Forecast(day, emptyList())))
        assertEquals(listOf(AppEffect.OpenHourlyForecast(day.epochSeconds)), effects)
    }

    @Test
    fun animateClickStartsAndStopsTheAnimation() {
        // Each click flips isAnimating.
        run.send(MapInput.AnimateClick)
        assertTrue(run.state.isAnimating)
        run.send(MapInput.AnimateClick)
        assertFalse(run.state.isAnimating)
    }

    @Test
    fun settingsChangesAreSaved() {
        val checks = listOf(
            SettingsInput.BasicMapCheck to { s: AppSettings -> s.enabledMap == MapId.BASIC },
            SettingsInput.ClassicMapCheck to { s: AppSettings -> s.enabledMap == MapId.CLASSIC },
            SettingsInput.ClassicLightMapCheck to { s: AppSettings -> s.enabledMap == MapId.CLASSIC_LIGHT },
            SettingsInput.SatelliteMapCheck to { s: AppSettings -> s.enabledMap == MapId.SATELLITE },
            SettingsInput.LeftZoomButtonsCheck to { s: AppSettings -> s.enabledZoomButtons == ZoomButtonsId.LEFT },
            SettingsInput.RightZoomButtonsCheck to { s: AppSettings -> s.enabledZoomButtons == ZoomButtonsId.RIGHT },
            SettingsInput.NoZoomButtonsCheck to { s: AppSettings -> s.enabledZoomButtons == ZoomButtonsId.NONE },
            SettingsInput.TopSavedLocationCheck to { s: AppSettings -> s.isTopLocationDefault },
            SettingsInput.CurrentLocationCheck to { s: AppSettings -> !s.isTopLocationDefault },
        )
        // Inputs run in list order on one machine, and after each the stored settings and the
        // state's copy must match; later inputs of the same kind overwrite earlier choices.
        checks.forEach { (input, saved) ->
            run.send(input)
            assertTrue(input.toString(), saved(settings()))
            assertEquals(settings(), run.state.settings)
        }
    }

    @Test
    fun settingsLinksOpenTheStoreMailAndPages() {
        assertEquals(listOf(AppEffect.OpenAppStore), run.send(SettingsInput.RateClick))
        // ContactClick's version and device appear in the mail effect's second argument, after the
        // app name, with the device in parentheses.
        assertEquals(
            listOf(AppEffect.OpenMail("mail@radar-app.example", "RadarX 2.2.0 (Pixel)")),
            run.send(SettingsInput.ContactClick("2.2.0", "Pixel"))
        )
        // Privacy opens a web page and notices opens a bundled asset page, each as an OpenUrl.
        assertEquals(
            listOf(AppEffect.OpenUrl("https://radar-app.example/privacypolicy.html")),
            run.send(SettingsInput.PrivacyClick)
        )
        assertEquals(
            listOf(AppEffect.OpenUrl("file:///android_asset/legalnotices.html")),
            run.send(SettingsInput.NoticesClick)
        )
    }

    @Test
    fun removeAdsClickWithoutTheStoreShowsAnError() {
        // Without the store, the click yields one error and nothing else.
        val effects = run.send(MapInput.RemoveAdsClick)
        assertTrue(effects.toString(), effects.single() is AppEffect.OpenError)
    }

    @Test
    fun completedPurchaseRemovesTheAds() {
        // A finished purchase is stored as well as put in the state.
        run.send(MainInput.RemoveAdsPurchase)
        assertEquals(true, run.state.settings?.isRemoveAdsPurchased)
        assertEquals(true, settings().isRemoveAdsPurchased)
    }

    @Test
    fun titleClickSavesTheCurrentPlaceOnce() {
        // A place is loaded first so there is a current place to save; the second click only
        // reports it is already saved and adds no duplicate.
        run.send(PlacesInput.PlaceClick(kansasCity))
        val first = run.send(MapInput.LocationClick)
        assertEquals(AppEffect.OpenNotice("Kansas City, MO saved"), first.last())
        assertEquals(listOf(kansasCity), places())
        val second = run.send(MapInput.LocationClick)
        assertEquals(listOf(AppEffect.OpenNotice("Kansas City, MO is already saved")), second)
        assertEquals(listOf(kansasCity), places())
    }

    @Test
    fun refreshClosesTheDrawerAndReloadsThePlaceAndEnabledLayers() {
        // Warnings and watches are off while Kansas City loads, so no alert layer is fetched.
        saveSettings { it.copy(isWarningEnabled = false, isWatchEnabled = false) }
        run.send(PlacesInput.PlaceClick(kansasCity))
        // layers enabled in the saved settings, not loaded yet
        saveSettings { it.copy(isWarningEnabled = true, isCloudEnabled = true) }
        // A settings input brings the stored settings into the state; the empty alert layer shows
        // it did not load the newly enabled layers.
        run.send(SettingsInput.SatelliteMapCheck)
        assertTrue(run.state.alertGeoJson.isEmpty())
        // Refresh reloads the place and every layer the settings enable, here warnings and clouds.
        val effects = run.send(MapInput.RefreshClick)
        assertTrue(AppEffect.CloseDrawer in effects)
        assertEquals(kansasCity, run.state.place)
        assertTrue(run.state.alertGeoJson.isNotEmpty())
        assertTrue(run.state.cloudTimes.isNotEmpty())
    }

    @Test
    fun refreshWithoutAPlaceAsksForTheLocation() {
        // Without a place, refresh asks for location; toSet ignores the order of the two effects.
        val effects = run.send(MapInput.RefreshClick)
        assertEquals(setOf(AppEffect.RequestLocationPermission, AppEffect.CloseDrawer), effects.toSet())
    }

    @Test
    fun settingsThatCannotBeReadShowAnErrorAndChangeNothing() {
        // The default shared preferences file is named after the package with _preferences; an int
        // stored there under APP_SETTINGS makes the settings read fail.
        val context: Application = RuntimeEnvironment.getApplication()
        // a value of another type under the settings key: reading it fails
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
            .edit().putInt("APP_SETTINGS", 8).commit()
        // With the settings unreadable, the toggle gives only an error and loads no cloud times.
        val effects = run.send(MapInput.CloudsToggle)
        assertTrue(effects.toString(), effects.single() is AppEffect.OpenError)
        assertTrue(run.state.cloudTimes.isEmpty())
    }

    @Test
    fun weatherOfAnUncoveredPlaceNamesTheMissingPartsAndAsksToTryAgain() {
        // Every weather part fails for this point, so one error names conditions, outlooks and
        // daily forecasts, followed by a retry prompt. The place keeps the coordinates with an
        // empty name.
        val effects = run.send(MapInput.MapLongClick(uncovered))
        assertEquals(
            listOf(
                AppEffect.OpenError("Unable to get conditions, outlooks, daily forecasts from NOAA"),
                AppEffect.OpenError("Please try again in a few minutes"),
            ),
            effects
        )
        assertEquals(Place(uncovered, Place.Name("")), run.state.place)
        assertEquals(null, run.state.conditions)
        assertFalse(run.state.isInfoLoading)
    }

    @Test
    fun offlineWeatherSaysThereIsNoInternet() {
        // Stopping the server makes every request fail, which the machine reports as no internet,
        // and no conditions are set.
        local.server.stop()
        val effects = run.send(PlacesInput.PlaceClick(kansasCity))
        assertTrue(effects.toString(), AppEffect.OpenError("No internet connection") in effects)
        assertEquals(null, run.state.conditions)
    }
}
