/*
 * Exposes four weather-map layers from a remote data source as domain Either results. Each method
 * fetches its layer and rejects an empty result with check. Any exception, whether from the fetch
 * or from the check's IllegalStateException, becomes that layer's own error type as a Left. The
 * methods share no state and can be called in any order.
 */
package com.dorviria.radarx.data.repository

import com.dorviria.radarx.data.remote.WeatherMapDataSource
import com.dorviria.radarx.domain.AlertGeoJsonError
import com.dorviria.radarx.domain.CloudTimesError
import com.dorviria.radarx.domain.Either
import com.dorviria.radarx.domain.MetarGeoJsonError
import com.dorviria.radarx.domain.RadarTimesError
import com.dorviria.radarx.domain.asLeft
import com.dorviria.radarx.domain.asRight
import com.dorviria.radarx.domain.repository.MapRepository
import kotlinx.serialization.json.JsonObject

class MapRepositoryImpl(
    private val weatherMapDataSource: WeatherMapDataSource,
) : MapRepository {

    override suspend fun getAlertLayerGeoJson(): Either<AlertGeoJsonError, JsonObject> = try {
        val alertLayerGeoJson = weatherMapDataSource.getAlertLayerGeoJson()
        // JsonObject is a Map, so an object with no top-level keys fails here and is returned as
        // an AlertGeoJsonError rather than an empty Right.
        check(alertLayerGeoJson.isNotEmpty()) { "List is empty" }
        alertLayerGeoJson.asRight
    } catch (e: Exception) {
        AlertGeoJsonError(e).asLeft
    }

    /**
     * An empty timestamp list is treated as a failure, so a Right always carries at least one
     * cloud layer time.
     */
    override suspend fun getCloudLayerTimes(): Either<CloudTimesError, List<Long>> = try {
        val cloudLayerTimes = weatherMapDataSource.getCloudLayerTimes()
        check(cloudLayerTimes.isNotEmpty()) { "List is empty" }
        cloudLayerTimes.asRight
    } catch (e: Exception) {
        CloudTimesError(e).asLeft
    }

    /**
     * The same empty check applies to METAR data, so an object with no keys becomes a
     * MetarGeoJsonError.
     */
    override suspend fun getMetarLayerGeoJson(): Either<MetarGeoJsonError, JsonObject> = try {
        val metarLayerGeoJson = weatherMapDataSource.getMetarLayerGeoJson()
        check(metarLayerGeoJson.isNotEmpty()) { "List is empty" }
        metarLayerGeoJson.asRight
    } catch (e: Exception) {
        MetarGeoJsonError(e).asLeft
    }

    /**
     * As with cloud times, an empty radar list becomes a RadarTimesError, so a Right list always
     * has one or more entries.
     */
    override suspend fun getRadarLayerTimes(): Either<RadarTimesError, List<Long>> = try {
        val radarLayerTimes = weatherMapDataSource.getRadarLayerTimes()
        check(radarLayerTimes.isNotEmpty()) { "List is empty" }
        radarLayerTimes.asRight
    } catch (e: Exception) {
        RadarTimesError(e).asLeft
    }

}
