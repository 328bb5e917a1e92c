package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Alert
import com.dorviria.radarx.domain.entity.Forecast
import com.dorviria.radarx.domain.entity.LocationAvailability
import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.Place
import com.dorviria.radarx.domain.entity.ZoomButtonsId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * One test per machine job: an input goes in, the effects and the state come out.
 */
@RunWith(RobolectricTestRunner::class)
class AppMachineTest {
    private val device = TempDevice()
    private val run = MachineHarness(AppMachine(device, TempPlaces(), TempInfo(), TempMap(), TempPurchase()))

    private val otherA = Place(Place.Coords(40.0, -90.0), Place.Name("A"))
    private val otherB = Place(Place.Coords(41.0, -91.0), Place.Name("B"))

    @After
    fun tearDown() = run.close()

    private fun places() = device.settings!!.places

    @Test
    fun startRequestsLocationPermissionAndKeepsAdsWhenPurchasesCannotBeChecked() {
        val effects = run.send(MainInput.Start)
        assertTrue(effects.toString(), AppEffect.RequestLocationPermission in effects)
        assertEquals(false, run.state.settings?.isRemoveAdsPurchased)
    }

    @Test
    fun grantedPermissionLoadsTheDevicePlaceItsWeatherAndTheRadarTimes() {
        run.send(MainInput.LocationPermissionResult(LocationAvailability.Enabled.PermissionGranted))
        val state = run.state
        assertEquals(HOME, state.place)
        assertTrue(state.isLocationAvailable)
        assertFalse(state.isPlaceCoordsLoading)
        assertEquals(48.0, state.conditions?.temperature)
        assertEquals("Tornado Warning", state.alerts.single().name)
        assertEquals(listOf(10L, 20L), state.radarTimes)
        assertTrue(state.cloudTimes.isEmpty())
    }

    @Test
    fun deniedPermissionLoadsTheTopSavedPlaceWithANotice() {
        device.settings = device.settings!!.copy(places = listOf(HOME, otherA))
        val effects = run.send(MainInput.LocationPermissionResult(LocationAvailability.Enabled.PermissionDenied))
        assertTrue(effects.toString(), effects.any { it is AppEffect.OpenNotice })
        assertEquals(HOME, run.state.place)
        assertFalse(run.state.isLocationAvailable)
    }

    @Test
    fun locateAsksForThePermissionAgain() {
        assertEquals(listOf(AppEffect.RequestLocationPermission), run.send(MapInput.LocateClick))
    }

    @Test
    fun placeClickClosesTheDrawerAndLoadsThatPlace() {
        val effects = run.send(PlacesInput.PlaceClick(HOME))
        assertEquals(AppEffect.CloseDrawer, effects.first())
        assertEquals(HOME, run.state.place)
        assertEquals(HOME.coords, device.settings!!.lastCoords)
        assertEquals(DAYS.first(), run.state.forecasts.first().dailyForecast)
    }

    @Test
    fun warningsToggleSavesTheSettingAndLoadsTheAlertLayer() {
        run.send(MapInput.WarningsToggle)
        assertEquals(true, run.state.settings?.isWarningEnabled)
        assertTrue(run.state.alertGeoJson.isNotEmpty())
    }

    @Test
    fun watchesToggleSavesTheSettingAndLoadsTheAlertLayer() {
        run.send(MapInput.WatchesToggle)
        assertEquals(true, run.state.settings?.isWatchEnabled)
        assertTrue(run.state.alertGeoJson.isNotEmpty())
    }

    @Test
    fun radarToggleTurnsTheRadarOffAndResumeTurnsItOn() {
        run.send(MapInput.RadarToggle)
        assertFalse(run.state.isRadarEnabled)
        run.send(MapInput.Resume)
        assertTrue(run.state.isRadarEnabled)
    }

    @Test
    fun cloudsToggleSavesTheSettingAndLoadsTheCloudTimes() {
        run.send(MapInput.CloudsToggle)
        assertEquals(true, run.state.settings?.isCloudEnabled)
        assertEquals(listOf(1L, 2L), run.state.cloudTimes)
    }

    @Test
    fun temperaturesToggleSavesTheSettingAndLoadsTheObservations() {
        run.send(MapInput.TemperaturesToggle)
        assertEquals(true, run.state.settings?.isMetarEnabled)
        assertTrue(run.state.metarGeoJson.isNotEmpty())
    }

    @Test
    fun queryShowsTheMatchingPlaceNames() {
        val effects = run.send(PlacesInput.QueryTextChange("Spring"))
        assertEquals(listOf(AppEffect.ShowResults, AppEffect.HideNoResults), effects)
        assertEquals(listOf(HOME.name), run.state.results)
        assertFalse(run.state.isResultsLoading)
    }

    @Test
    fun queryWithoutMatchesShowsNoResults() {
        val effects = run.send(PlacesInput.QueryTextChange("Zzyzx"))
        assertEquals(listOf(AppEffect.ShowResults, AppEffect.ShowNoResults), effects)
        assertTrue(run.state.results.isEmpty())
    }

    @Test
    fun shortQueryClearsTheResultsWithoutASearch() {
        run.send(PlacesInput.QueryTextChange("Spring"))
        run.send(PlacesInput.QueryTextChange("Sp"))
        assertTrue(run.state.results.isEmpty())
    }

    @Test
    fun resultClickSavesThePlaceAndLoadsIt() {
        run.send(PlacesInput.QueryTextChange("Spring"))
        val effects = run.send(PlacesInput.ResultClick(HOME.name!!))
        assertEquals(listOf(AppEffect.CloseSearch, AppEffect.CloseDrawer), effects.take(2))
        assertTrue(run.state.results.isEmpty())
        assertEquals(listOf(HOME), places())
        assertEquals(listOf(HOME), run.state.settings?.places)
        assertEquals(HOME, run.state.place)
    }

    @Test
    fun failedPlaceLookupSavesAndLoadsNothing() {
        val effects = run.send(PlacesInput.ResultClick(Place.Name("Nowhere")))
        assertTrue(effects.toString(), effects.any { it is AppEffect.OpenError })
        assertTrue(places().isEmpty())
        assertEquals(null, run.state.place)
    }

    @Test
    fun placeMenuMovesAndDeletesSavedPlaces() {
        device.settings = device.settings!!.copy(places = listOf(HOME, otherA, otherB))
        run.send(PlacesInput.PlaceDown(HOME))
        assertEquals(listOf(otherA, HOME, otherB), places())
        run.send(PlacesInput.PlaceUp(otherB))
        assertEquals(listOf(otherA, otherB, HOME), places())
        run.send(PlacesInput.PlaceTop(HOME))
        assertEquals(listOf(HOME, otherA, otherB), places())
        run.send(PlacesInput.PlaceDelete(otherA))
        assertEquals(listOf(HOME, otherB), places())
        assertEquals(listOf(HOME, otherB), run.state.settings?.places)
    }

    @Test
    fun movingAPlaceThatIsNotSavedLeavesThePlaces() {
        device.settings = device.settings!!.copy(places = listOf(HOME, otherA))
        assertEquals(emptyList<AppEffect>(), run.send(PlacesInput.PlaceUp(otherB)))
        assertEquals(emptyList<AppEffect>(), run.send(PlacesInput.PlaceDown(otherB)))
        assertEquals(listOf(HOME, otherA), places())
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
        pairs.forEach { (input, effect) -> assertEquals(input.toString(), listOf(effect), run.send(input)) }
    }

    @Test
    fun hazardClickOpensThatHazard() {
        val alert = Alert("Flood Watch", "Rain")
        assertEquals(listOf(AppEffect.OpenHazard), run.send(MapInput.AlertClick(alert)))
        assertEquals(listOf(alert), run.state.selectedHazards)
    }

    @Test
    fun alertPolygonClickOpensTheAlertsAtThatPoint() {
        val effects = run.send(MapInput.AlertPolygonClick(HOME.coords, listOf("Tornado Warning")))
        assertEquals(listOf(AppEffect.OpenAlerts), effects)
        assertEquals("Tornado Warning", run.state.selectedHazards.single().name)
        assertFalse(run.state.isSelectedHazardsLoading)
    }

    @Test
    fun hourlyForecastClickOpensThatDay() {
        val effects = run.send(InfoInput.HourlyForecastClick(Forecast(DAYS[1], emptyList())))
        assertEquals(listOf(AppEffect.OpenHourlyForecast(DAYS[1].epochSeconds)), effects)
    }

    @Test
    fun animateClickStartsAndStopsTheAnimation() {
        run.send(MapInput.AnimateClick)
        assertTrue(run.state.isAnimating)
        run.send(MapInput.AnimateClick)
        assertFalse(run.state.isAnimating)
    }

    @Test
    fun settingsChangesAreSaved() {
        val checks = listOf(
            SettingsInput.BasicMapCheck to { device.settings!!.enabledMap == MapId.BASIC },
            SettingsInput.ClassicMapCheck to { device.settings!!.enabledMap == MapId.CLASSIC },
            SettingsInput.ClassicLightMapCheck to { device.settings!!.enabledMap == MapId.CLASSIC_LIGHT },
            SettingsInput.SatelliteMapCheck to { device.settings!!.enabledMap == MapId.SATELLITE },
            SettingsInput.NoZoomButtonsCheck to { device.settings!!.enabledZoomButtons == ZoomButtonsId.NONE },
            SettingsInput.LeftZoomButtonsCheck to { device.settings!!.enabledZoomButtons == ZoomButtonsId.LEFT },
            SettingsInput.RightZoomButtonsCheck to { device.settings!!.enabledZoomButtons == ZoomButtonsId.RIGHT },
            SettingsInput.TopSavedLocationCheck to { device.settings!!.isTopLocationDefault },
            SettingsInput.CurrentLocationCheck to { !device.settings!!.isTopLocationDefault },
        )
        checks.forEach { (input, saved) ->
            run.send(input)
            assertTrue(input.toString(), saved())
            assertEquals(device.settings, run.state.settings)
        }
    }

    @Test
    fun settingsLinksOpenTheStoreMailAndPages() {
        assertEquals(listOf(AppEffect.OpenAppStore), run.send(SettingsInput.RateClick))
        assertEquals(
            listOf(AppEffect.OpenMail("mail@radar-app.example", "RadarX 2.2.0 (Pixel)")),
            run.send(SettingsInput.ContactClick("2.2.0", "Pixel"))
        )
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
        val effects = run.send(MapInput.RemoveAdsClick)
        assertTrue(effects.toString(), effects.single() is AppEffect.OpenError)
    }

    @Test
    fun completedPurchaseRemovesTheAds() {
        run.send(MainInput.RemoveAdsPurchase)
        assertEquals(true, run.state.settings?.isRemoveAdsPurchased)
    }

    @Test
    fun titleClickSavesTheCurrentPlaceOnce() {
        run.send(PlacesInput.PlaceClick(HOME))
        val first = run.send(MapInput.LocationClick)
        assertEquals(AppEffect.OpenNotice("Springfield, IL saved"), first.last())
        assertEquals(listOf(HOME), places())
        val second = run.send(MapInput.LocationClick)
        assertEquals(listOf(AppEffect.OpenNotice("Springfield, IL is already saved")), second)
        assertEquals(listOf(HOME), places())
    }

    @Test
    fun refreshClosesTheDrawerAndReloadsThePlaceAndEnabledLayers() {
        run.send(PlacesInput.PlaceClick(HOME))
        // layers enabled in the saved settings, not loaded yet
        device.settings = device.settings!!.copy(isWarningEnabled = true, isCloudEnabled = true)
        run.send(SettingsInput.SatelliteMapCheck)
        assertTrue(run.state.alertGeoJson.isEmpty())
        val effects = run.send(MapInput.RefreshClick)
        assertTrue(AppEffect.CloseDrawer in effects)
        assertEquals(HOME, run.state.place)
        assertTrue(run.state.alertGeoJson.isNotEmpty())
        assertEquals(listOf(1L, 2L), run.state.cloudTimes)
    }

    @Test
    fun settingsThatCannotBeReadShowAnErrorAndChangeNothing() {
        device.settings = null
        val effects = run.send(MapInput.CloudsToggle)
        assertTrue(effects.toString(), effects.single() is AppEffect.OpenError)
        assertTrue(run.state.cloudTimes.isEmpty())
    }
}
