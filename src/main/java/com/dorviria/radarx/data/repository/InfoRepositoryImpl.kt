/*
 * Builds weather information for a coordinate pair from two NWS sources, the old API and the new
 * API, taking each section from the old API when it is enabled and filling gaps or failures from
 * the new API. getWeatherInfo fetches old weather first and then old hazards using the zone from
 * that weather, and passes both through the section builders one after another. Each section
 * returns its own Either, so one failed section does not fail the rest. Every new-API lookup
 * starts from getWeatherPoint, whose result is cached per coords and shared by the station,
 * outlook and forecast paths.
 */
package com.dorviria.radarx.data.repository

import com.dorviria.radarx.data.LruCache
import com.dorviria.radarx.data.asAlerts
import com.dorviria.radarx.data.asConditions
import com.dorviria.radarx.data.asDailyForecasts
import com.dorviria.radarx.data.asHourlyForecasts
import com.dorviria.radarx.data.asOutlooks
import com.dorviria.radarx.data.asWeatherPoint
import com.dorviria.radarx.data.toConditions
import com.dorviria.radarx.data.remote.NwsNewDataSource
import com.dorviria.radarx.data.remote.NwsOldDataSource
import com.dorviria.radarx.data.remote.response.nwsnew.NwsProductList
import com.dorviria.radarx.data.remote.response.nwsold.NwsOldHazards
import com.dorviria.radarx.data.remote.response.nwsold.NwsOldWeather
import com.dorviria.radarx.domain.AlertError
import com.dorviria.radarx.domain.ConditionsError
import com.dorviria.radarx.domain.DailyForecastError
import com.dorviria.radarx.domain.DomainError
import com.dorviria.radarx.domain.Either
import com.dorviria.radarx.domain.HourlyForecastError
import com.dorviria.radarx.domain.OutlookError
import com.dorviria.radarx.domain.WeatherPointError
import com.dorviria.radarx.domain.asLeft
import com.dorviria.radarx.domain.asRight
import com.dorviria.radarx.domain.fold
import com.dorviria.radarx.domain.log
import com.dorviria.radarx.domain.entity.Alert
import com.dorviria.radarx.domain.entity.Conditions
import com.dorviria.radarx.domain.entity.DailyForecast
import com.dorviria.radarx.domain.entity.HourlyForecast
import com.dorviria.radarx.domain.entity.Outlook
import com.dorviria.radarx.domain.entity.Place
import com.dorviria.radarx.domain.entity.WeatherInfoEithers
import com.dorviria.radarx.domain.entity.WeatherPoint
import com.dorviria.radarx.domain.common.toInstantUtc
import com.dorviria.radarx.domain.common.toLocalDateTimeAndTimeZone
import com.dorviria.radarx.domain.repository.InfoRepository
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.until

/**
 * Holds two per-coords caches that persist across calls. Because conditions are built first, the
 * point lookup made while finding nearby stations is usually a cache hit for the later outlook and
 * forecast sections.
 */
class InfoRepositoryImpl(
    internal val nwsNewDataSource: NwsNewDataSource,
    private val nwsOldDataSource: NwsOldDataSource
) : InfoRepository {

    /**
     * Written only by getWeatherPoint after a successful parse, so failed lookups are not
     * remembered.
     */
    private val newWeatherPointCache = LruCache<Place.Coords, WeatherPoint>(100)
    /**
     * Written only by getNearestStations, and only with non-empty lists.
     */
    private val newStationIdsCache = LruCache<Place.Coords, List<String>>(100)

    override suspend fun getWeatherInfo(
        coords: Place.Coords
    ): Either<DomainError, WeatherInfoEithers> {
        // Always a Right: the failures are carried inside the individual fields of
        // WeatherInfoEithers.
        return getWeatherInfo(coords, USE_OLD_NWS_API).asRight
    }

    override suspend fun getAlerts(
        coords: Place.Coords
    ): Either<DomainError, List<Alert>> {
        // The public override always passes the companion flag, so with it set to true, alerts
        // take one of the old-API-first branches below.
        return getAlerts(coords, USE_OLD_NWS_API)
    }

    suspend fun getWeatherInfo(
        coords: Place.Coords, useOldNwsApi: Boolean
    ): WeatherInfoEithers {
        // A failed old weather fetch becomes null, so every section that receives it falls back to
        // the new API.
        val oldApiWeather = if (useOldNwsApi) {
            try {
                nwsOldDataSource.getNwsWeather(coords.lat, coords.lon)
            } catch (e: Exception) {
                log.e(e, "Failed to get old NWS API weather")
                null
            }
        } else null

        // Must run after the weather fetch, because the hazards request needs the zone from that
        // weather. With no zone, or no weather at all, this stays null without making a request.
        val oldApiHazards = if (useOldNwsApi) {
            try {
                val zone = oldApiWeather?.location?.zone
                zone?.let {
                    val county = oldApiWeather?.location?.county ?: ""
                    val fireZone = oldApiWeather?.location?.firezone ?: ""
                    nwsOldDataSource.getNwsHazards(zone, county, fireZone, coords.lat, coords.lon)
                }
            } catch (e: Exception) {
                log.e(e, "Failed to get old NWS API hazards")
                null
            }
        } else null

        // The sections run sequentially in this order. A hazards value of null here makes
        // getAlerts fetch the old weather again through its own branch.
        val conditions = getConditions(coords, oldApiWeather)
        val alerts = getAlerts(coords, useOldNwsApi, oldApiHazards)
        val outlooks = getOutlooks(coords, oldApiHazards)
        val dailyForecasts = getDailyForecasts(coords, oldApiWeather)
        val hourlyForecasts = getHourlyForecasts(coords, useOldNwsApi)

        return WeatherInfoEithers(conditions, alerts, outlooks, dailyForecasts, hourlyForecasts)
    }

    /**
     * Tries the nearest stations in order, and each usable observation fills only fields that are
     * still null or blank. Example: input has temperature 20 and no wind. Station one supplies
     * wind 5 but no humidity, and station two then supplies humidity. Returns null only if the
     * result still equals Conditions.EMPTY.
     */
    suspend fun fillConditionsFromNearbyStations(
        coords: Place.Coords,
        conditionsArg: Conditions = Conditions.EMPTY
    ): Conditions? {
        var conditions = conditionsArg
        // The early exit needs description, wind, humidity, pressure and visibility but not
        // temperature or dew point, so a caller's conditions without those two are returned
        // without any network call.
        if (!conditions.weatherDescription.isNullOrBlank()
            && conditions.windSpeed != null
            && conditions.humidity != null
            && conditions.pressure != null
            && conditions.visibility != null) {
            return if (conditions == Conditions.EMPTY) null else conditions
        }
        val stationIds = getNearestStations(coords)
        stationIds.forEach {
            // A failing station is logged and skipped, not propagated, so the remaining stations
            // are still tried.
            val data = try {
                nwsNewDataSource.getNwsObservations(it)
            } catch (e: Exception) {
                log.e(e, "Failed to get observations from stationId: $it")
                null
            }
            if (data != null) {
                val timestamp = data.properties?.timestamp
                if (timestamp != null) {
                    // Observations older than 4 hours are ignored
                    val isUpToDate = try {
                        // until counts whole hours, so an observation 3h59m old counts as 3 and is
                        // used, while one exactly 4h old is skipped. A timestamp that fails to
                        // parse also skips the station.
                        timestamp.toLocalDateTimeAndTimeZone().toInstantUtc()
                            .until(Clock.System.now(), DateTimeUnit.HOUR) < 4
                    } catch (e: Exception) {
                        false
                    }
                    if (isUpToDate) {
                        val newConditions = data.toConditions(null)
                        conditions = conditions.copy(
                            isDaytime = conditions.isDaytime ?:
                                    newConditions.isDaytime?.takeIf {
                                        !newConditions.weatherDescription.isNullOrBlank()
                                    },
                            temperature = conditions.temperature ?: newConditions.temperature,
                            weatherDescription = conditions.weatherDescription.takeUnless {
                                it.isNullOrBlank()
                            } ?: newConditions.weatherDescription,
                            windSpeed = conditions.windSpeed ?: newConditions.windSpeed,
                            humidity = conditions.humidity ?: newConditions.humidity,
                            dewPoint = conditions.dewPoint ?: newConditions.dewPoint,
                            pressure = conditions.pressure ?: newConditions.pressure,
                            visibility = conditions.visibility ?: newConditions.visibility
                        )
                        // Stops at the first station that completes all seven fields. Otherwise
                        // the partly filled result is returned after the last station.
                        if (!conditions.weatherDescription.isNullOrBlank()
                            && conditions.temperature != null
                            && conditions.windSpeed != null
                            && conditions.humidity != null
                            && conditions.dewPoint != null
                            && conditions.pressure != null
                            && conditions.visibility != null) {
                            return conditions
                        }
                    }
                }
            }
        }
        return if (conditions == Conditions.EMPTY) null else conditions
    }

    suspend fun getConditions(
        coords: Place.Coords, // Only used by NWS New API
        nwsOldWeather: NwsOldWeather?
    ): Either<DomainError, Conditions> {
        // Old conditions are kept only if they are under 3 whole hours old and have a temperature.
        // A null timestamp throws on the non-null assertion and is treated as not relevant.
        val nwsOldConditions = nwsOldWeather?.asConditions?.let {
            val isRelevant = try {
                with (it.timestamp!!) {
                    toLocalDateTimeAndTimeZone().toInstantUtc()
                        .until(Clock.System.now(), DateTimeUnit.HOUR) < 3 && it.temperature != null
                }
            } catch (e: Exception) {
                log.e(e, "Failed to get age of old NWS API conditions")
                false
            }
            if (isRelevant) it else null
        }

        if (nwsOldConditions != null) {
            try {
                val newConditions = fillConditionsFromNearbyStations(
                    coords, nwsOldConditions)
                // A null or an exception here falls through to a fresh attempt built from the
                // stations alone, which drops the old conditions.
                if (newConditions != null) {
                    return newConditions.asRight
                }
            } catch (e: Exception) {
                log.e(e, "Failed to fill in conditions from new NWS API")
            }
        }

        return try {
            val newConditions = fillConditionsFromNearbyStations(coords)
            // Turns a null result into an IllegalStateException, so it is reported as a
            // ConditionsError.
            check(newConditions != null) { "null conditions" }
            newConditions.asRight
        } catch (e: Exception) {
            log.e(e, "Failed to get new NWS API conditions")
            ConditionsError(e).asLeft
        }
    }

    /**
     * The precomputed hazards are used only when useOldNwsApi is set. Otherwise the choice among
     * three branches depends on the flag and on whether zoneId is given. Each branch tries one API
     * and falls back to the other.
     */
    suspend fun getAlerts(
        coords: Place.Coords, useOldNwsApi: Boolean, nwsOldHazards: NwsOldHazards? = null,
        zoneId: String? = null, countyId: String? = null, fireZoneId: String? = null
    ): Either<DomainError, List<Alert>> {
        val oldNwsAlerts = nwsOldHazards?.asAlerts
        if (useOldNwsApi && oldNwsAlerts != null) {
            return oldNwsAlerts.asRight
        }

        if (useOldNwsApi && zoneId != null) {
            try {
                val hazards = nwsOldDataSource.getNwsHazards(zoneId,
                    countyId ?: "", fireZoneId ?: "", coords.lat, coords.lon)
                // A null alert list throws here, and like a request failure it is only logged,
                // falling through to the new API below.
                return hazards.asAlerts!!.asRight
            } catch (e: Exception) {
                log.e(e, "Failed to get old NWS API alerts")
            }
            return try {
                val data = nwsNewDataSource.getNwsAlerts(coords.lat, coords.lon)
                data.asAlerts.asRight
            } catch (e: Exception) {
                log.e(e, "Failed to get new NWS API alerts")
                AlertError(e).asLeft
            }
        } else if (useOldNwsApi) {
            return try {
                val weather = nwsOldDataSource.getNwsWeather(coords.lat, coords.lon)
                // A missing zone or null alerts throws inside this try, which sends the call to
                // the new-API fallback.
                val hazards = nwsOldDataSource.getNwsHazards(weather.location?.zone!!,
                    weather.location?.county ?: "", weather.location?.firezone ?: "", coords.lat, coords.lon)
                hazards.asAlerts!!.asRight
            } catch (e: Exception) {
                log.e(e, "Failed to get old NWS API alerts")
                try {
                    val data = nwsNewDataSource.getNwsAlerts(coords.lat, coords.lon)
                    data.asAlerts.asRight
                } catch (e: Exception) {
                    log.e(e, "Failed to get new NWS API alerts")
                    AlertError(e).asLeft
                }
            }
        } else {
            return try {
                val data = nwsNewDataSource.getNwsAlerts(coords.lat, coords.lon)
                data.asAlerts.asRight
            } catch (e: Exception) {
                log.e(e, "Failed to get new NWS API alerts")
                try {
                    // The reverse order: new API first, with the old weather and hazards as the
                    // fallback.
                    val weather = nwsOldDataSource.getNwsWeather(coords.lat, coords.lon)
                    val hazards = nwsOldDataSource.getNwsHazards(weather.location?.zone!!,
                        weather.location?.county ?: "", weather.location?.firezone ?: "", coords.lat, coords.lon)
                    hazards.asAlerts!!.asRight
                } catch (e: Exception) {
                    log.e(e, "Failed to get old NWS API alerts")
                    AlertError(e).asLeft
                }
            }
        }
    }

    suspend fun getOutlooks(
        coords: Place.Coords, nwsOldHazards: NwsOldHazards?
    ): Either<DomainError, List<Outlook>> {
        // Old hazards take priority. A point lookup failure is passed through as its
        // WeatherPointError, not wrapped in an OutlookError.
        val outlooks = nwsOldHazards?.asOutlooks
        if (outlooks != null) {
            return outlooks.asRight
        }

        return try {
            getWeatherPoint(coords).fold({
                it.asLeft
            }) {
                // Requests the office's product list filtered to the HWO and NOW types by their
                // enum names.
                val productList = nwsNewDataSource.getNwsProductList(it.officeId, arrayOf(NwsProductList.Graph.Type.HWO.name,
                    NwsProductList.Graph.Type.NOW.name))
                // The first active product of each type is fetched, concurrently. One failed
                // product fails the scope, so the whole result becomes an OutlookError.
                coroutineScope {
                    fetchOutlookGraphs(productList, this)
                }.awaitAll().asRight
            }
        } catch (e: Exception) {
            log.e(e, "Failed to get new NWS API outlooks")
            OutlookError(e).asLeft
        }
    }

    suspend fun getDailyForecasts(
        coords: Place.Coords, nwsOldWeather: NwsOldWeather?
    ): Either<DomainError, List<DailyForecast>> {
        // Old daily forecasts are used when they can be converted. Otherwise the new forecast
        // needs a grid position, and a null gridX or gridY throws and becomes a
        // DailyForecastError.
        val dailyForecasts = nwsOldWeather?.asDailyForecasts
        if (dailyForecasts != null) {
            return dailyForecasts.asRight
        }

        return try {
            getWeatherPoint(coords).fold({
                it.asLeft
            }) {
                val forecastData = nwsNewDataSource.getNwsForecast(it.officeId, it.gridX!!, it.gridY!!)
                forecastData.asDailyForecasts.asRight
            }
        } catch (e: Exception) {
            log.e(e, "Failed to get new NWS API daily forecasts")
            DailyForecastError(e).asLeft
        }
    }

    suspend fun getHourlyForecasts(
        coords: Place.Coords, useOldNwsApi: Boolean
    ): Either<DomainError, List<HourlyForecast>> {
        // Unlike the other sections, this makes its own old-API request rather than reusing the
        // weather fetched in getWeatherInfo.
        return if (useOldNwsApi) {
            try {
                val data = nwsOldDataSource.getNwsWeatherHourly(coords.lat, coords.lon)
                data.asHourlyForecasts.asRight
            } catch (e: Exception) {
                log.e(e, "Failed to get old NWS API hourly forecasts")
                getHourlyForecastsFromNewApi(coords)
            }
        } else {
            getHourlyForecastsFromNewApi(coords)
        }
    }

    suspend fun getHourlyForecastsFromNewApi(
        coords: Place.Coords
    ): Either<DomainError, List<HourlyForecast>> {
        return try {
            getWeatherPoint(coords).fold({
                it.asLeft
            }) {
                // Needs both grid coordinates. A null one throws and is reported as a
                // HourlyForecastError.
                val forecastHourlyData = nwsNewDataSource.getNwsForecastHourly(
                    it.officeId, it.gridX!!, it.gridY!!)
                forecastHourlyData.asHourlyForecasts.asRight
            }
        } catch (e: Exception) {
            log.e(e, "Failed to get new NWS API hourly forecasts")
            HourlyForecastError(e).asLeft
        }
    }

    suspend fun getNearestStations(coords: Place.Coords): List<String> {
        return try {
            // A cached list is returned as is. Empty lists, such as the one from a failed point
            // lookup, are not cached, so later calls for these coords try the network again.
            newStationIdsCache[coords]?.let { return it }

            (getWeatherPoint(coords).fold({
                // A failed point lookup yields an empty list, so fillConditionsFromNearbyStations
                // simply has no stations to try.
                emptyList<String>()
            }) {
                // take(5) runs before identifiers are extracted, so fewer than five ids come back
                // when some stations lack one.
                val stations = nwsNewDataSource.getNwsStations(it.officeId, it.gridX!!, it.gridY!!)
                // Only the first 5 stations are used
                (stations.features ?: emptyList()).filterNotNull().take(5)
                    .mapNotNull { it.properties?.stationIdentifier }
            }).also {
                if (it.isNotEmpty()) newStationIdsCache.put(coords, it)
            }
        } catch (e: Exception) {
            log.e(e, "Failed to get new NWS API nearest stations")
            // Any failure gives an empty list rather than an error, so a caller cannot tell a
            // failure from a grid with no stations.
            emptyList()
        }
    }

    suspend fun getWeatherPoint(coords: Place.Coords): Either<DomainError, WeatherPoint> {
        return try {
            // A cache hit returns immediately with no network request.
            newWeatherPointCache[coords]?.let { return it.asRight }

            val data = nwsNewDataSource.getNwsPoint(coords.lat, coords.lon)
            // An unparseable point throws into the catch below, so it is logged and reported as a
            // WeatherPointError and is never cached.
            val weatherPoint = data.asWeatherPoint ?: throw IllegalArgumentException("Invalid NWS point")

            newWeatherPointCache.put(coords, weatherPoint)

            weatherPoint.asRight
        } catch (e: Exception) {
            log.e(e, "Failed to get new NWS API point")
            WeatherPointError(e).asLeft
        }
    }

    companion object {
        /**
         * Selects the old-API-first paths for both public overrides.
         */
        private const val USE_OLD_NWS_API = true
    }
}
