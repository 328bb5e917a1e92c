package com.dorviria.radarx.data.remote

import com.dorviria.radarx.data.remote.response.arcgis.AddressCandidates
import com.dorviria.radarx.data.remote.response.arcgis.ReverseGeocode
import com.dorviria.radarx.data.remote.response.arcgis.Suggestions
import com.dorviria.radarx.data.remote.response.geonames.Geonames
import com.dorviria.radarx.domain.entity.Place
import com.dorviria.radarx.data.retry
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.URLProtocol
import io.ktor.http.encodedPath
import io.ktor.http.userAgent

/**
 * PlacesDataSource is used for getting locations from external services.
 * From GeoNames.org
 * - nearby postal code by lat/lon
 * - postal codes by place name
 * - postal codes by beginning of a place name
 * - postal code by postal code
 * From ArcGIS.com
 * - reverse geocode address by lat/lon
 * - address candidates by city and region
 * - suggestions by postal code
 * - suggestions by beginning of a place name
 *
 * @property httpClient HTTP client used for the requests
 */
class PlacesDataSource(
    private val httpClient: HttpClient,
) {
    companion object {
        /**
         * Shared base for every GeoNames call. Each method copies it with takeFrom and then adds
         * its own path and parameters.
         */
        private val GEONAMES_REQUEST_BUILDER = HttpRequestBuilder().apply {
            url {
                protocol = URLProtocol.HTTPS
                host = "secure.geonames.org"
            }
            parameter("style", "medium") // medium verbosity of the results
            parameter("country", "us") // restrict results to the US
            parameter("username", "YOUR_GEONAMES_USERNAME") // GeoNames account name
            userAgent(USER_AGENT_STRING)
        }
        /**
         * Shared base for every ArcGIS call. Each method copies it with takeFrom and then sets the
         * geocoder path and its own parameters.
         */
        private val ARCGIS_REQUEST_BUILDER = HttpRequestBuilder().apply {
            url {
                protocol = URLProtocol.HTTPS
                host = "geocode.arcgis.com"
            }
            parameter("f", "json") // return data in json format
            parameter("countryCode", "US") // restrict results to the US
            userAgent(USER_AGENT_STRING)
        }
    }

    // Geonames methods ************************************************************************** //

    /**
     * Returns at most 1 record of Geonames object that matches the postal code
     *
     * @param postalCode Postal code to lookup
     * @return Geonames object
     */
    suspend fun getGeonamesFromPostalCode(
        postalCode: String
    ) = retry {
        // Both the request and the body decoding run inside the retry block.
        httpClient.get {
            // Copy the base first, so the path and parameters set below are added to it and not
            // replaced by it.
            takeFrom(GEONAMES_REQUEST_BUILDER)
            url {
                encodedPath = "postalCodeSearchJSON"
                parameter("maxRows", 1)
                parameter("postalcode", postalCode)
            }
        }.body<Geonames>()
    }

    /**
     * Returns up to 10 records of Geonames object that match the place name
     *
     * @param name Name of place to lookup
     * @return Geonames object
     */
    suspend fun getGeonamesFromName(
        name: String
    ) = retry {
        httpClient.get {
            takeFrom(GEONAMES_REQUEST_BUILDER)
            url {
                encodedPath = "postalCodeSearchJSON"
                parameter("maxRows", 10)
                parameter("placename", name)
                // Sends the first three characters together with the full name. For example,
                // "Austin" gives "Aus", and a name shorter than three characters is sent whole.
                parameter("placename_startsWith", name.take(3)) // first 3 characters
            }
        }.body<Geonames>()
    }


    /**
     * Returns up to 10 records of Geonames object whose place name starts with the given text.
     *
     * @param startsWith Beginning of place name to lookup
     * @return Geonames object
     */
    suspend fun getGeonamesFromStartsWith(
        startsWith: String
    ) = retry {
        httpClient.get {
            takeFrom(GEONAMES_REQUEST_BUILDER)
            url {
                encodedPath = "postalCodeSearchJSON"
                parameter("maxRows", 10)
                parameter("placename_startsWith", startsWith)
            }
        }.body<Geonames>()
    }


    /**
     * Returns the nearest postal code place from the specified latitude and longitude to lookup
     *
     * @param coords Latitude and Longitude to lookup
     * @return Geonames object
     */
    suspend fun getGeonamesFromLatLon(
        coords: Place.Coords
    ) = retry {
        httpClient.get {
            takeFrom(GEONAMES_REQUEST_BUILDER)
            url {
                encodedPath = "findNearbyPostalCodesJSON"
                // One row keeps only the closest postal code to the point.
                parameter("maxRows", 1)
                parameter("lat", coords.lat)
                // GeoNames names this parameter lng, even though Place.Coords calls the field lon.
                parameter("lng", coords.lon)
            }
        }.body<Geonames>()
    }

    // ArcGIS methods **************************************************************************** //

    /**
     * Returns address candidates for a name of the form "city,region".
     *
     * @param name City, followed by a comma and the region
     * @return AddressCandidates object
     */
    suspend fun getAddressCandidatesFromName(
        name: String
    ) = retry {
        httpClient.get {
            takeFrom(ARCGIS_REQUEST_BUILDER)
            url {
                encodedPath = "/arcgis/rest/services/World/GeocodeServer/findAddressCandidates"
                // The parts are not trimmed. For example, "Austin, TX" gives city "Austin" and
                // region " TX", with a leading space.
                parameter("city", name.substringBefore(',')) // before the comma, or the whole name if there is none
                parameter("region", name.substringAfter(',')) // after the comma, or the whole name if there is none
            }
        }.body<AddressCandidates>()
    }

    /**
     * Returns the best matching postal code suggestion for the postal code
     *
     * @param postalCode Postal code to lookup
     * @return Suggestions object
     */
    suspend fun getSuggestionsFromPostalCode(
        postalCode: String
    ) = retry {
        httpClient.get {
            takeFrom(ARCGIS_REQUEST_BUILDER)
            url {
                encodedPath = "/arcgis/rest/services/World/GeocodeServer/suggest"
                parameter("category", "Postal")
                // Only the top postal match is requested, so callers get at most one suggestion.
                parameter("maxSuggestions", 1)
                parameter("text", postalCode)
            }
        }.body<Suggestions>()
    }

    /**
     * Returns up to 10 city suggestions for the given beginning of a place name
     *
     * @param startsWith Beginning of a place name to lookup
     * @return Suggestions object
     */
    suspend fun getSuggestionsFromStartsWith(
        startsWith: String
    ) = retry {
        httpClient.get {
            takeFrom(ARCGIS_REQUEST_BUILDER)
            url {
                encodedPath = "/arcgis/rest/services/World/GeocodeServer/suggest"
                parameter("category", "City")
                parameter("maxSuggestions", 10)
                parameter("text", startsWith)
            }
        }.body<Suggestions>()
    }

    /**
     * Returns address from the specified latitude and longitude to lookup
     *
     * @param coords Latitude and Longitude to lookup
     * @return ReverseGeocode object
     */
    suspend fun getReverseGeocodeFromLatLon(
        coords: Place.Coords
    ) = retry {
        httpClient.get {
            takeFrom(ARCGIS_REQUEST_BUILDER)
            url {
                encodedPath = "/arcgis/rest/services/World/GeocodeServer/reverseGeocode"
                // For example, lat 30.27 and lon -97.74 are sent as "-97.74,30.27".
                parameter("location", "${coords.lon},${coords.lat}") // longitude first
            }
        }.body<ReverseGeocode>()
    }
}
