/*
 * Models each places-screen user action as a PlacesInput, itself an AppInput; events without data
 * are singleton objects, and per-place actions are data classes carrying the affected Place.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Place

sealed class PlacesInput : AppInput() {
    object BackClick : PlacesInput()
    object NoSavedPlacesClick : PlacesInput()
    data class PlaceTop(val place: Place) : PlacesInput()
    data class PlaceUp(val place: Place) : PlacesInput()
    data class PlaceDown(val place: Place) : PlacesInput()
    data class PlaceDelete(val place: Place) : PlacesInput()
    data class PlaceClick(val place: Place) : PlacesInput()
    data class QueryTextChange(val query: CharSequence) : PlacesInput()
    /**
     * Carries only a Place.Name, not a full Place.
     */
    data class ResultClick(val result: Place.Name) : PlacesInput()
    object CloseSearchClick : PlacesInput()
    object DrawerStateChange : PlacesInput()
}
