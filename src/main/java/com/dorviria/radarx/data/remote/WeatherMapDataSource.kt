/*
 * Fetches weather map layers over HTTPS: alert and METAR data as raw JSON objects, cloud and radar
 * frame times as lists of Long. Each method copies a shared base request, sets only its path, and
 * runs the call and body decoding inside retry.
 */
package com.dorviria.radarx.data.remote

import com.dorviria.radarx.data.retry
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.http.URLProtocol
import io.ktor.http.encodedPath
import io.ktor.http.userAgent
import kotlinx.serialization.json.JsonObject

class WeatherMapDataSource(
    private val httpClient: HttpClient,
) {
    suspend fun getAlertLayerGeoJson() = retry {
        httpClient.get {
            // The path must be set after takeFrom, because takeFrom copies the whole base URL and
            // would replace a path set earlier.
            takeFrom(WEATHER_REQUEST_BUILDER)
            url.encodedPath = "/alert/alert.json"
        }.body<JsonObject>()
    }

    /**
     * The response body must be a JSON array of integers, or the List<Long> decoding fails inside
     * retry.
     */
    suspend fun getCloudLayerTimes() = retry {
        httpClient.get {
            takeFrom(WEATHER_REQUEST_BUILDER)
            url.encodedPath = "/cloud/times.json"
        }.body<List<Long>>()
    }

    suspend fun getMetarLayerGeoJson() = retry {
        httpClient.get {
            takeFrom(WEATHER_REQUEST_BUILDER)
            url.encodedPath = "/metar/metar.json"
        }.body<JsonObject>()
    }

    suspend fun getRadarLayerTimes() = retry {
        httpClient.get {
            takeFrom(WEATHER_REQUEST_BUILDER)
            url.encodedPath = "/radar/times.json"
        }.body<List<Long>>()
    }

    companion object {
        // Base request (protocol, host and user agent) copied into every weather map request.
        private val WEATHER_REQUEST_BUILDER =
            HttpRequestBuilder().apply {
                url {
                    protocol = URLProtocol.HTTPS
                    host = "weather.example"
                }

                userAgent("Weather App (contact@weather.example)")
            }
    }
}
