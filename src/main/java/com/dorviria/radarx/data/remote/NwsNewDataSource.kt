/*
 * Fetches weather data from the public api.weather.gov service over HTTPS with a shared Ktor
 * HttpClient and decodes each response into its matching response type. Two shared request
 * templates in the companion object hold the scheme, host, user agent and Accept header. Each
 * public method copies one template into a new builder, sets only the path and any query, runs the
 * GET and decodes the body, all inside retry. The methods share no state besides the client and
 * the templates, so they can be called in any order.
 */
package com.dorviria.radarx.data.remote

import com.dorviria.radarx.data.retry
import com.dorviria.radarx.data.remote.response.nwsnew.NwsAlerts
import com.dorviria.radarx.data.remote.response.nwsnew.NwsForecast
import com.dorviria.radarx.data.remote.response.nwsnew.NwsForecastHourly
import com.dorviria.radarx.data.remote.response.nwsnew.NwsObservationsLatest
import com.dorviria.radarx.data.remote.response.nwsnew.NwsPoint
import com.dorviria.radarx.data.remote.response.nwsnew.NwsProduct
import com.dorviria.radarx.data.remote.response.nwsnew.NwsProductList
import com.dorviria.radarx.data.remote.response.nwsnew.NwsStations
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.http.userAgent
import io.ktor.http.encodedPath

class NwsNewDataSource(private val httpClient: HttpClient) {
    companion object {
        /**
         * This template asks for JSON-LD and is used only by the product lookups; the decoded
         * types there expect that shape.
         */
        private val LDJSON_REQUEST_BUILDER = HttpRequestBuilder().apply {
            url {
                protocol = URLProtocol.HTTPS
                host = "api.weather.gov"
            }
            userAgent(USER_AGENT_STRING)
            header(HttpHeaders.Accept, "application/ld+json")
        }
        /**
         * This template asks for GeoJSON and is used by the alert, point, gridpoint and station
         * lookups.
         */
        private val GEOJSON_REQUEST_BUILDER = HttpRequestBuilder().apply {
            url {
                protocol = URLProtocol.HTTPS
                host = "api.weather.gov"
            }
            userAgent(USER_AGENT_STRING)
            header(HttpHeaders.Accept, "application/geo+json")
        }
    }

    suspend fun getNwsAlerts(lat: Double, lon: Double): NwsAlerts = retry {
        // takeFrom copies the template's URL and headers into a fresh builder, so the per-call
        // path and query never touch the shared template.
        val requestBuilder = HttpRequestBuilder().takeFrom(GEOJSON_REQUEST_BUILDER).apply {
            url {
                encodedPath = "/alerts/active"
                // Both coordinates go into one point query value using Double's default text form,
                // for example 39.7456 and -97.0892 give point=39.7456,-97.0892.
                parameter("point", "$lat,$lon")
            }
        }
        httpClient.get(requestBuilder).body()
    }

    suspend fun getNwsForecast(officeId: String, gridX: Int, gridY: Int): NwsForecast = retry {
        val requestBuilder = HttpRequestBuilder().takeFrom(GEOJSON_REQUEST_BUILDER).apply {
            url {
                // officeId and the grid numbers are placed into the path exactly as given, since
                // encodedPath is set without further escaping.
                encodedPath = "/gridpoints/$officeId/$gridX,$gridY/forecast"
            }
        }
        httpClient.get(requestBuilder).body()
    }

    suspend fun getNwsForecastHourly(officeId: String, gridX: Int, gridY: Int): NwsForecastHourly =
        retry {
            val requestBuilder = HttpRequestBuilder().takeFrom(GEOJSON_REQUEST_BUILDER).apply {
                url {
                    encodedPath = "/gridpoints/$officeId/$gridX,$gridY/forecast/hourly"
                }
            }
            httpClient.get(requestBuilder).body()
        }

    suspend fun getNwsObservations(stationId: String): NwsObservationsLatest = retry {
        val requestBuilder = HttpRequestBuilder().takeFrom(GEOJSON_REQUEST_BUILDER).apply {
            url {
                encodedPath = "/stations/$stationId/observations/latest"
            }
        }
        httpClient.get(requestBuilder).body()
    }

    suspend fun getNwsPoint(lat: Double, lon: Double): NwsPoint = retry {
        val requestBuilder = HttpRequestBuilder().takeFrom(GEOJSON_REQUEST_BUILDER).apply {
            url {
                // This endpoint takes the coordinates in the path rather than as a query, joined
                // by a comma.
                encodedPath = "/points/$lat,$lon"
            }
        }
        httpClient.get(requestBuilder).body()
    }

    suspend fun getNwsProduct(productId: String): NwsProduct = retry {
        val requestBuilder = HttpRequestBuilder().takeFrom(LDJSON_REQUEST_BUILDER).apply {
            url {
                encodedPath = "/products/$productId"
            }
        }
        httpClient.get(requestBuilder).body()
    }

    suspend fun getNwsProductList(officeId: String, productCodes: Array<String>): NwsProductList =
        retry {
            // The fold joins the codes with commas and adds a comma only once the accumulator is
            // non-blank, so ["AFD", "HWO"] becomes "AFD,HWO". An empty array yields an empty
            // segment, giving "/products/types//locations/{officeId}".
            val typeCodes = productCodes.fold("") { acc, curr ->
                "$acc${if (acc.isNotBlank()) "," else ""}$curr"
            }
            val requestBuilder = HttpRequestBuilder().takeFrom(LDJSON_REQUEST_BUILDER).apply {
                url {
                    encodedPath = "/products/types/$typeCodes/locations/$officeId"
                }
            }
            httpClient.get(requestBuilder).body()
        }

    /**
     * Uses the same officeId and grid coordinates as the forecast calls.
     */
    suspend fun getNwsStations(officeId: String, gridX: Int, gridY: Int): NwsStations = retry {
        val requestBuilder = HttpRequestBuilder().takeFrom(GEOJSON_REQUEST_BUILDER).apply {
            url {
                encodedPath = "/gridpoints/$officeId/$gridX,$gridY/stations"
            }
        }
        httpClient.get(requestBuilder).body()
    }
}
