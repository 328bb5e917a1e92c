/*
 * A cold flow: the connectivity check runs on each collection, and when online the flow completes
 * without emitting anything.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Written for the join, as no file held it (loadPlaceAndWeatherInfoStep merges it with the name
 * and weather loads): the no-internet error, only when the device is offline.
 */
internal fun AppMachine.showNoInternetIfNeeded(): Flow<() -> AppOutput> = flow {
    if (!deviceRepository.isInternetConnected()) emit(NoInternetAction)
}
