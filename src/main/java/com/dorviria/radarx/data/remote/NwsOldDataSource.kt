/*
 * Fetches point forecasts and active hazards from forecast.weather.gov through a shared Ktor
 * client, running each request inside retry. Both forecast calls start from one companion request
 * template and add only their own query parameters. The hourly call rewrites the raw JSON text
 * before decoding it with the injected Json. The hazards call scrapes headings and preformatted
 * blocks out of HTML and ranks them by severity.
 */
package com.dorviria.radarx.data.remote

import com.dorviria.radarx.data.retry
import com.dorviria.radarx.data.remote.response.nwsold.NwsOldHazards
import com.dorviria.radarx.data.remote.response.nwsold.NwsOldWeather
import com.dorviria.radarx.data.remote.response.nwsold.NwsOldWeatherHourly
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.URLProtocol
import io.ktor.http.userAgent
import io.ktor.http.path
import kotlin.random.Random
import kotlin.random.nextUInt
import kotlinx.serialization.json.Json

class NwsOldDataSource(
    private val httpClient: HttpClient,
    private val json: Json,
) {
    suspend fun getNwsWeather(lat: Double, lon: Double): NwsOldWeather =
        retry(3) {
            val response = httpClient.get {
                takeFrom(FORECAST_REQUEST_BUILDER)
                url {
                    parameter("FcstType", "json")
                    // Random trailing digits make every request URL different
                    val randomSuffix = Random.nextUInt()
                    // The same suffix goes after both coordinates, so lat 40.5 with suffix 1234 is
                    // sent as "40.51234".
                    parameter("lat", "$lat$randomSuffix")
                    parameter("lon", "$lon$randomSuffix")
                }
            }
            response.body()
        }


    suspend fun getNwsHazards(
        zoneId: String,
        countyId: String,
        fireZoneId: String,
        lat: Double,
        lon: Double,
    ): NwsOldHazards {
        // Unlike the forecast calls, retry is called here without a count.
        return retry {
            val response = httpClient.get {
                takeFrom(HAZARDS_REQUEST_BUILDER)
                url {
                    parameter("warnzone", zoneId)
                    parameter("warncounty", countyId)
                    parameter("firewxzone", fireZoneId)
                    parameter("lat", lat)
                    parameter("lon", lon)
                }
            }
            val html = response.bodyAsText()
            // Lookbehind and lookahead keep the tags out of each match, and the lazy quantifier
            // stops at the first closing tag. Without (?s) a heading must sit on one line, while
            // descriptions may span lines.
            val names = "(?<=<h3>).*?(?=</h3>)"
                .toRegex()
                .findAll(html)
                .map { it.value.trim() }
                .toList()
            val descriptions = "(?s)(?<=<pre>).*?(?=</pre>)"
                .toRegex()
                .findAll(html)
                .map { it.value.trim() }
                .toList()
            // Only the first heading is checked for "No Active". Otherwise headings and pre blocks
            // are paired by position, so the i-th name gets the i-th description.
            val hazards = if (names.firstOrNull()?.contains("No Active", ignoreCase = true) == true) {
                emptyList()
            } else names.mapIndexed { i, name ->
                NwsOldHazards.Hazard(name, descriptions[i])
            }.sortedBy { hazard ->
                when {
                    hazard.name == "Tornado Warning" ||
                            hazard.name == "Hurricane Warning" -> 0

                    hazard.name == "Severe Thunderstorm Warning" ||
                            hazard.name == "Tropical Storm Warning" -> 1

                    hazard.name == "Flash Flood Warning" -> 2
                    hazard.name.orEmpty().contains("Warning") -> 3
                    hazard.name == "Tornado Watch" -> 4
                    hazard.name == "Severe Thunderstorm Watch" -> 5
                    hazard.name.orEmpty().contains("Advisory") -> 6
                    hazard.name.orEmpty().contains("Watch") -> 7
                    else -> 99
                }
            }
            NwsOldHazards(hazards)
        }
    }

    /**
     * Same endpoint as getNwsWeather, but the digitalJSON format is requested and the response is
     * reshaped by text edits before decoding.
     */
    suspend fun getNwsWeatherHourly(lat: Double, lon: Double): NwsOldWeatherHourly =
        retry(3) {
            val response = httpClient.get {
                takeFrom(FORECAST_REQUEST_BUILDER)
                url {
                    parameter("FcstType", "digitalJSON")
                    // Random trailing digits make every request URL different
                    val randomSuffix = Random.nextUInt()
                    parameter("lat", "$lat$randomSuffix")
                    parameter("lon", "$lon$randomSuffix")
                }
            }
            val rawBody = response.bodyAsText()
            // The first edit turns the PeriodNumberList block, up to its second closing brace and
            // comma, into an array opener. The second strips capitalised keys that open objects,
            // one line at a time. Dropping the last brace and appending "]}" closes the array and
            // the outer object. Quoted "null" then becomes a JSON null.
            val body = (rawBody
                .replace(
                    """(?s)"PeriodNumberList[^}]*\},[^}]*\},""".toRegex(),
                    "periods:["
                )
                .replace(
                    """"[A-Z].*:\{""".toRegex(),
                    "{"
                )
                .substringBeforeLast("}") + "]}")
                .replace("\"null\"", "null")
            json.decodeFromString(body)
        }

    companion object {
        /**
         * Each request copies one of these templates with takeFrom before adding parameters, so
         * the shared builders set only the protocol, host, path and user agent.
         */
        private val FORECAST_REQUEST_BUILDER = HttpRequestBuilder().apply {
            url {
                protocol = URLProtocol.HTTPS
                host = "forecast.weather.gov"
                path("MapClick.php")
            }
            userAgent(USER_AGENT_STRING)
        }

        private val HAZARDS_REQUEST_BUILDER = HttpRequestBuilder().apply {
            url {
                protocol = URLProtocol.HTTPS
                host = "forecast.weather.gov"
                path("showsigwx.php")
            }
            userAgent(USER_AGENT_STRING)
        }
    }
}
