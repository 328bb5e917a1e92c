/*
 * Runs InfoRepositoryImpl over both NWS data sources, which share the rule's HTTP client, so
 * LocalServer answers every request from its data set. Results are unwrapped by casting to Right
 * or Left, so the wrong side fails with a ClassCastException instead of an assertion message.
 * Weather info is Right as a whole and holds one Either per part, which lets an uncovered point
 * fail part by part. Stopping the server cuts the connection.
 */
package com.dorviria.radarx.data.repository

import android.app.Application
import com.dorviria.radarx.data.LocalServerRule
import com.dorviria.radarx.data.remote.NwsNewDataSource
import com.dorviria.radarx.data.remote.NwsOldDataSource
import com.dorviria.radarx.domain.AlertError
import com.dorviria.radarx.domain.ConditionsError
import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.Right
import com.dorviria.radarx.domain.WeatherPointError
import com.dorviria.radarx.domain.entity.Place
import com.dorviria.radarx.stubs.server.LocalServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric runs these tests with the plain platform Application in place of the app's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfoRepositoryImplTest {
    /**
     * The get: target puts the annotation on the public getter, because JUnit cannot see the
     * private backing field.
     */
    @get:Rule
    val local = LocalServerRule()

    private val kansasCity = Place.Coords(39.0997, -94.5786)
    /**
     * This point is expected to lie farther than DataSet.RADIUS_DEGREES from every place of the
     * data set, so the /points lookup answers 404.
     */
    private val uncovered = Place.Coords(45.0, -120.0)

    private fun repository() = InfoRepositoryImpl(
        NwsNewDataSource(local.httpClient),
        NwsOldDataSource(local.httpClient, local.json)
    )

    @Test
    fun weatherInfoForACoveredPlaceHasEveryPart() = runBlocking {
        val info = (repository().getWeatherInfo(kansasCity) as Right).value

        val conditions = (info.conditions as Right).value!!
        assertEquals(74.0, conditions.temperature!!, 0.0)
        assertEquals("KMKC", conditions.stationId)
        assertEquals(listOf("Tornado Warning"), (info.alertList as Right).value.map { it.name })
        assertEquals(listOf("Hazardous Weather Outlook"), (info.outlookList as Right).value.map { it.name })
        // DataSet.periods always builds 14 periods, and forecast() writes one entry per period.
        assertEquals(14, (info.dailyForecastList as Right).value.size)
        val hours = (info.hourlyForecastList as Right).value
        assertTrue(hours.isNotEmpty())
        // LocalServer's hourly forecast starts at the current whole hour, so the first hour is
        // less than 3600 s back. At 10:59:30 it starts at 10:00, which is 3570 s earlier.
        assertTrue(hours.first().epochSeconds > System.currentTimeMillis() / 1000 - 3600)
    }

    @Test
    fun weatherInfoForAnUncoveredPlaceFailsPartByPart() = runBlocking {
        val info = (repository().getWeatherInfo(uncovered) as Right).value

        assertTrue((info.conditions as Left).value is ConditionsError)
        // No alert is in force there, which the alerts service answers with an empty list.
        assertEquals(emptyList<Any>(), (info.alertList as Right).value)
        assertTrue((info.outlookList as Left).value is WeatherPointError)
        assertTrue((info.dailyForecastList as Left).value is WeatherPointError)
        assertTrue((info.hourlyForecastList as Left).value is WeatherPointError)
    }

    @Test
    fun outlooksWithoutTheOldServiceComeFromTheActiveProducts() = runBlocking {
        val outlooks = (repository().getOutlooks(kansasCity, nwsOldHazards = null) as Right).value
        assertEquals(listOf("Hazardous Weather Outlook"), outlooks.map { it.name })
        assertTrue(outlooks.single().text.contains("Scattered severe thunderstorms"))
    }

    @Test
    fun stationsAreLookedUpAgainAfterAFailedPointLookup() = runBlocking {
        // One repository lives through the outage, and the server comes back on the same port so
        // it answers where the first one did.
        val repository = repository()
        val port = local.server.port()
        local.server.stop()
        assertEquals(emptyList<String>(), repository.getNearestStations(kansasCity))

        local.server = LocalServer.start(port)
        // stations() sorts a place's stations by distance, so the nearest one comes first.
        assertEquals("KMKC", repository.getNearestStations(kansasCity).first())
    }

    @Test
    fun alertsAtAPointAndWithoutConnection() = runBlocking {
        val repository = repository()
        assertEquals(listOf("Tornado Warning"), (repository.getAlerts(kansasCity) as Right).value.map { it.name })

        local.server.stop()
        assertTrue((repository.getAlerts(kansasCity) as Left).value is AlertError)
    }
}
