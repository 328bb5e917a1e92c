/*
 * Looks up a place by name, a place name by coordinates and name suggestions for a query, each
 * result an Either with DomainError.
 */
package com.dorviria.radarx.domain.repository

import com.dorviria.radarx.domain.DomainError
import com.dorviria.radarx.domain.Either
import com.dorviria.radarx.domain.entity.Place

interface PlacesRepository {
    suspend fun getPlace(name: String): Either<DomainError, Place>
    suspend fun getPlaceName(coords: Place.Coords): Either<DomainError, Place.Name>
    suspend fun getPlaceNameSuggestions(query: String): Either<DomainError, List<Place.Name>>
}
