/*
 * Runs PlacesRepositoryImpl over the platform geocoder, shadowed so it finds nothing, and over
 * PlacesDataSource on the rule's client, so names, suggestions and places come from LocalServer's
 * GeoNames and ArcGIS paths. A point or name the data set lacks must give the domain's own error.
 * A query that matches nothing gives an empty Right, and a stopped server gives a Left.
 */
package com.dorviria.radarx.data.repository

import android.app.Application
import android.location.Address
import android.location.Geocoder
import org.robolectric.RuntimeEnvironment
import com.dorviria.radarx.data.LocalServerRule
import com.dorviria.radarx.data.local.AddressDataSource
import com.dorviria.radarx.data.local.AddressProvider
import com.dorviria.radarx.data.remote.PlacesDataSource
import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.PlaceNameError
import com.dorviria.radarx.domain.PlaceNameSuggestionsError
import com.dorviria.radarx.domain.Right
import com.dorviria.radarx.domain.entity.Place
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The platform geocoder finds nothing here (see [GeocoderWithoutService]), so the GeoNames and
 * ArcGIS sources answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [GeocoderWithoutService::class])
class PlacesRepositoryImplTest {
    @get:Rule
    val local = LocalServerRule()

    /**
     * The geocoder needs a Context, which the Robolectric application supplies, and Locale.US sets
     * the language of its results.
     */
    private fun repository() = PlacesRepositoryImpl(
        AddressDataSource(AddressProvider(Geocoder(RuntimeEnvironment.getApplication(), Locale.US))),
        PlacesDataSource(local.httpClient)
    )

    @Test
    fun placeNameAtCoords() = runBlocking {
        val repository = repository()
        assertEquals(Place.Name("Kansas City, MO"), (repository.getPlaceName(Place.Coords(39.0997, -94.5786)) as Right).value)
        // This point is expected to lie beyond 0.5 degrees of every place of the set, so no source
        // can name it.
        assertTrue((repository.getPlaceName(Place.Coords(45.0, -120.0)) as Left).value is PlaceNameError)
    }

    @Test
    fun suggestionsForATypedQuery() = runBlocking {
        val repository = repository()
        // suggest() matches a leading part of the label, so "Kans" finds Kansas City. A query that
        // matches nothing is an empty Right, not an error.
        assertEquals(listOf(Place.Name("Kansas City, MO")), (repository.getPlaceNameSuggestions("Kans") as Right).value)
        assertEquals(emptyList<Place.Name>(), (repository.getPlaceNameSuggestions("Zzyzx") as Right).value)

        local.server.stop()
        assertTrue((repository.getPlaceNameSuggestions("Kans") as Left).value is PlaceNameSuggestionsError)
    }

    @Test
    fun placeForAChosenName() = runBlocking {
        val repository = repository()
        assertEquals(
            Place(Place.Coords(39.0997, -94.5786), Place.Name("Kansas City, MO")),
            (repository.getPlace("Kansas City, MO") as Right).value
        )
        // addressCandidates() needs an exact city match, so "Nowhere" gives no candidate.
        assertTrue((repository.getPlace("Nowhere, ZZ") as Left).value is PlaceNameError)
    }
}

/**
 * The platform geocoder with no geocoding service behind it, answering no address at once;
 * Robolectric's own shadow leaves the name lookup to a service call that times out after 15 s.
 */
@Implements(Geocoder::class)
class GeocoderWithoutService {
    /**
     * Robolectric applies these methods only because they match Geocoder's own signatures. Every
     * argument is ignored.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = emptyList()

    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int): List<Address> = emptyList()
}
