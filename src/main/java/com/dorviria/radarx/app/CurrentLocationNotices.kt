/*
 * Two factories for notice effects after a save of the current location; each lambda reads the
 * place's name only when it is invoked.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Place

/**
 * Written for the join, as no file held them: the notices of saveCurrentLocation, when the place is
 * already among the saved places and when it has just been saved.
 */
internal fun placeAlreadySaved(updatedPlace: Place): () -> AppOutput = {
    AppEffect.OpenNotice("${updatedPlace.name} is already saved")
}

internal fun currentLocationSaved(updatedPlace: Place): () -> AppOutput = {
    AppEffect.OpenNotice("${updatedPlace.name} saved")
}
