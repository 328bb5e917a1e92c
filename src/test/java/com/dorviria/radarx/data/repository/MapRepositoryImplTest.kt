/*
 * Runs MapRepositoryImpl over WeatherMapDataSource with the rule's client, so the layer requests
 * reach LocalServer's map-layer paths. Each layer is checked once while served and once with the
 * server stopped, where every call must fail with its own error type.
 */
package com.dorviria.radarx.data.repository

import android.app.Application
import com.dorviria.radarx.data.LocalServerRule
import com.dorviria.radarx.data.remote.WeatherMapDataSource
import com.dorviria.radarx.domain.AlertGeoJsonError
import com.dorviria.radarx.domain.CloudTimesError
import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.MetarGeoJsonError
import com.dorviria.radarx.domain.RadarTimesError
import com.dorviria.radarx.domain.Right
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapRepositoryImplTest {
    @get:Rule
    val local = LocalServerRule()

    private fun repository() = MapRepositoryImpl(WeatherMapDataSource(local.httpClient))

    @Test
    fun alertLayerGeoJson() = runBlocking {
        val geoJson = (repository().getAlertLayerGeoJson() as Right).value as JsonObject
        // alertLayer() writes one feature per alert of the data set.
        assertEquals(1, geoJson["features"]!!.jsonArray.size)
    }

    @Test
    fun metarLayerGeoJson() = runBlocking {
        val geoJson = (repository().getMetarLayerGeoJson() as Right).value as JsonObject
        assertEquals("FeatureCollection", geoJson["type"]!!.jsonPrimitive.content)
        // metarLayer() writes one feature per station of every place.
        assertEquals(6, geoJson["features"]!!.jsonArray.size)
    }

    @Test
    fun radarAndCloudFrameTimes() = runBlocking {
        val radar = (repository().getRadarLayerTimes() as Right).value
        assertEquals(25, radar.size)
        // layerTimes(5, 25) lists the frames newest first, 300 s apart. At 12:07:30 the first two
        // frames are 12:05:00 and 12:00:00.
        assertEquals(300L, radar[0] - radar[1])
        // layerTimes(10, 13) gives the 13 cloud frames.
        assertEquals(13, (repository().getCloudLayerTimes() as Right).value.size)
    }

    @Test
    fun everyLayerFailsWithoutConnection() = runBlocking {
        // The server stops before the repository is built, so all four requests fail to connect.
        local.server.stop()
        val repository = repository()
        assertTrue((repository.getAlertLayerGeoJson() as Left).value is AlertGeoJsonError)
        assertTrue((repository.getMetarLayerGeoJson() as Left).value is MetarGeoJsonError)
        assertTrue((repository.getRadarLayerTimes() as Left).value is RadarTimesError)
        assertTrue((repository.getCloudLayerTimes() as Left).value is CloudTimesError)
    }
}
