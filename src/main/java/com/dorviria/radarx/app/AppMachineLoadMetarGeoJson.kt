/*
 * Loads the METAR layer GeoJSON into state when forced or when settings enable METAR, setting a
 * loading flag before the fetch and clearing it on both success and failure.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.Right

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun AppMachine.loadMetarGeoJsonAction(
    collector: FlowCollector<() -> AppOutput>,
    force: Boolean,
) {
    // Null settings count as disabled unless force is true.
    if (force || state.settings?.isMetarEnabled == true) {
        collector.emit { state.copy(isMetarGeoJsonLoading = true) }
        when (val result = mapRepository.getMetarLayerGeoJson()) {
            is Left -> {
                collector.emit { state.copy(isMetarGeoJsonLoading = false) }
            }

            is Right -> {
                collector.emit { state.copy(metarGeoJson = result.value, isMetarGeoJsonLoading = false) }
            }
        }
    }
}
