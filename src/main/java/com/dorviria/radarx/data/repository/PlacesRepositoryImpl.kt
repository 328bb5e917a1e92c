/*
 * Resolves place names, coordinates and search text into domain places or names by trying several
 * lookup sources in a fixed order and wrapping the outcome in Either. Forward lookups try
 * GeoNames, then the platform geocoder, then ArcGIS; reverse lookups try the platform geocoder,
 * then ArcGIS, then GeoNames. Each stage signals failure by throwing, and the caller's catch moves
 * on to the next stage. Only the last stage's failure becomes a Left error value.
 */
package com.dorviria.radarx.data.repository

import com.dorviria.radarx.data.asPlace
import com.dorviria.radarx.data.asPlaceList
import com.dorviria.radarx.data.asPlaceNameList
import com.dorviria.radarx.data.local.AddressDataSource
import com.dorviria.radarx.data.local.entity.CommonAddress
import com.dorviria.radarx.data.remote.PlacesDataSource
import com.dorviria.radarx.domain.DomainError
import com.dorviria.radarx.domain.Either
import com.dorviria.radarx.domain.InvalidSearchQueryError
import com.dorviria.radarx.domain.PlaceNameError
import com.dorviria.radarx.domain.PlaceNameSuggestionsError
import com.dorviria.radarx.domain.UnsupportedPlaceError
import com.dorviria.radarx.domain.entity.Place
import com.dorviria.radarx.domain.asLeft
import com.dorviria.radarx.domain.asRight
import com.dorviria.radarx.domain.log
import com.dorviria.radarx.domain.repository.PlacesRepository
import kotlinx.coroutines.withTimeout

class PlacesRepositoryImpl(
    private val addressDataSource: AddressDataSource,
    private val placesDataSource: PlacesDataSource
) : PlacesRepository {

    /**
     * The first two stages accept only an exact name match. They throw through check(false) on a
     * miss, so the catch falls through to the next source.
     */
    override suspend fun getPlace(placeName: String): Either<DomainError, Place> {
        // Get place from GeoNames
        try {
            val response = placesDataSource.getGeonamesFromName(placeName)
            val place = response.asPlaceList.find { it.name?.value == placeName }
            place?.let {
                log.d("GeoNames Place: $it")
                return place.asRight
            }
            check(false) { "Place name not found with GeoNames" }
        } catch (ignored: Exception) {
            // Ignored. Try next method.
        }

        // Search using built-in geocoder
        try {
            val addressList = addressDataSource.getAddressFromNameWithBuiltinGeocoder(placeName)
            val place = addressList.asPlace.let { place ->
                place.takeIf { it.name?.value == placeName }
            }
            place?.let {
                log.d("Geocoder Place: $it")
                return place.asRight
            }
            check(false) { "Place name not found with builtin geocoder" }
        } catch (ignored: Exception) {
            // Ignored. Try next method.
        }

        // Search using ArcGIS
        return try {
            val response = placesDataSource.getAddressCandidatesFromName(placeName)
            val placeList = response.asPlaceList
            // ArcGIS falls back to its first candidate when nothing matches exactly. On an empty
            // list, first() throws, and the catch turns that into PlaceNameError.
            val place = placeList.find { it.name?.value == placeName } ?: placeList.first()
            log.d("ArcGIS Place: $place")
            place.asRight
        } catch (e: Exception) {
            PlaceNameError(e).asLeft
        }
    }

    override suspend fun getPlaceName(coords: Place.Coords): Either<DomainError, Place.Name> {
        // Get place name using built-in geocoder
        try {
            // After 10 seconds, withTimeout throws a cancellation exception. That is an Exception,
            // so it is caught below and the ArcGIS stage runs.
            val address = withTimeout(10000L) {
                addressDataSource.getAddressFromLatLonWithBuiltinGeocoder(coords)
            }
            log.d("Geocoder Address: $address")
            // A non-US result returns UnsupportedPlaceError straight away without trying the other
            // sources. A null name instead throws and falls through to ArcGIS.
            if (address.isUnitedStatesAddress()) {
                return (address.asPlace.name ?: throw IllegalStateException("Builtin geocoder place name is null")).asRight
            } else {
                return UnsupportedPlaceError().asLeft
            }
        } catch (e: Exception) {
            log.e(e, "Failed to get place name from builtin geocoder. Trying ArcGIS...")
        }

        // Get place name using ArcGIS
        try {
            val response = placesDataSource.getReverseGeocodeFromLatLon(coords)
            val place = response.asPlace
            log.d("ArcGIS Place: $place")
            // The !! throws a NullPointerException on a missing name, which sends control on to
            // GeoNames.
            return place.name!!.asRight
        } catch (e: Exception) {
            log.e(e, "Failed to get place name from ArcGIS. Trying GeoNames...")
        }

        // Get place name using GeoNames
        return try {
            val response = placesDataSource.getGeonamesFromLatLon(coords)
            val place = response.asPlaceList.first()
            log.d("GeoNames Place: $place")
            place.name!!.asRight
        } catch (e: Exception) {
            PlaceNameError(e).asLeft
        }
    }

    override suspend fun getPlaceNameSuggestions(query: String): Either<DomainError, List<Place.Name>> {
        return try {
            val suggestions = when {
                // matches() needs the whole trimmed query to be exactly five digits, so "12345"
                // takes the postal-code branch and "1234" or "123456" do not.
                query.trim().matches("(\\d{5})".toRegex()) -> try {
                    val response = placesDataSource.getSuggestionsFromPostalCode(query)
                    response.asPlaceNameList
                } catch (e: Exception) {
                    log.e(e, "Failed to get zip code with ArcGIS. Trying GeoNames...")
                    val response = placesDataSource.getGeonamesFromPostalCode(query)
                    response.asPlaceList.map { it.name }
                }
                else -> try {
                    val response = placesDataSource.getSuggestionsFromStartsWith(query)
                    response.asPlaceNameList
                } catch (e: Exception) {
                    log.e(e, "Failed to get suggestions with ArcGIS. Trying GeoNames...")
                    val response = placesDataSource.getGeonamesFromStartsWith(query)
                    response.asPlaceList.map { it.name }
                }
            }
            // Null names are dropped first, then any name containing a filtered phrase such as
            // "Trailer Park". For example, "Springfield, Sangamon County, IL, USA" loses ",
            // Sangamon County" and ", USA" and becomes "Springfield, IL". Names ending in PRI, VIR
            // or GUM lose those last three letters, and names that become identical are merged.
            val filteredSuggestions = suggestions
                .filterNotNull()
                .filterNot { it.value.contains(SUGGESTION_FILTER_REGEX.toRegex()) }
                .map { it.value.replace(SUGGESTION_REPLACE_REGEX.toRegex(), "").trim() }
                .map { it.takeIf { it.contains(SUGGESTION_NONSTATE_REGEX.toRegex()) }?.dropLast(3) ?: it }
                .distinct()
                .map { Place.Name(it) }

            filteredSuggestions.asRight
        } catch (e: Exception) {
            // Any IllegalArgumentException raised inside the try becomes InvalidSearchQueryError;
            // every other exception becomes PlaceNameSuggestionsError.
            val errorLeft = when (e) {
                is IllegalArgumentException -> InvalidSearchQueryError()
                else -> PlaceNameSuggestionsError(e)
            }
            errorLeft.asLeft
        }
    }

    /**
     * Returns true if any of three checks passes: the whole country code matches one of the listed
     * codes, the country name contains a listed name, or any address line does. All checks ignore
     * case. A null field counts as no match.
     */
    private fun CommonAddress.isUnitedStatesAddress(): Boolean {
        if (countryCode?.matches(Regex("(?i)(US|USA|PR|PRI|VI|VIR|GU|GUM)")) == true ||
            countryName?.contains(Regex("(?i)(United States|Puerto Rico|Virgin Islands|Guam)")) == true ||
            addressLines?.any { it.contains(Regex("(?i)(USA|United States|Puerto Rico|Virgin Islands|Guam)")) } == true) {
            return true
        }

        return false
    }

    companion object {
        private const val SUGGESTION_FILTER_REGEX = "Election Precinct|Mobile Home|Mobile Park|Trailer Park|Trailer Court"
        /**
         * Removes a comma-led capitalised segment up to the next comma, the township or town
         * wording, a trailing ", USA", a five-digit code followed by a comma, and any text from "
         * (" to the end.
         */
        private const val SUGGESTION_REPLACE_REGEX = ", [A-Z][a-z].*?(?=,)|Township of |Town of | Township| Twp|, USA|\\d{5}, | \\(.*\$"
        private const val SUGGESTION_NONSTATE_REGEX = "(PRI|VIR|GUM)\$"
    }
}
