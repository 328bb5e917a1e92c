/*
 * Loads the name and weather for a place, cancelling any earlier load first. Outputs from the
 * no-internet check, the name lookup and the weather load are merged into the collector, between
 * setting and clearing the info loading flag.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Place
import java.util.concurrent.CancellationException

import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.merge

internal suspend fun AppMachine.loadPlaceAndWeatherInfoStep(
    collector: FlowCollector<() -> AppOutput>,
    place: Place,
) {
    infoScope?.cancel()
    try {
        coroutineScope {
            // The scope is stored so the next call can cancel this load through it.
            infoScope = this
            collector.emit { state.copy(isInfoLoading = true) }
            merge(
                showNoInternetIfNeeded(),
                // The name is only looked up when the place has none yet
                place.name
                    ?.let { emptyFlow<() -> AppOutput>() }
                    ?: loadPlaceName(place.coords),
                loadWeatherInfo(place.coords)
            ).collect(collector)
            // This runs only after every merged flow has completed.
            collector.emit { state.copy(isInfoLoading = false) }
        }
    } catch (e: CancellationException) {
        // A cancelled load ends quietly
    }
}
