package com.dorviria.radarx.data.remote.response.nwsnew

/**
 * /stations/{id}/observations/latest answers with one GeoJSON Feature, the same shape as one
 * feature of the observations list.
 */
typealias NwsObservationsLatest = NwsObservationsList.Feature
