package com.dorviria.radarx.app

import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.Right
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each emitted lambda reads state when invoked, so its copy applies to the latest state.
 */
internal fun AppMachine.loadAlertGeoJson(): Flow<() -> AppOutput> = flow {
    emit { state.copy(isLoadingAlertLayer = true) }

    when (val result = mapRepository.getAlertLayerGeoJson()) {
        is Left -> {
            // On failure, only the loading flag is cleared; any earlier alertLayerGeoJson stays.
            emit { state.copy(isLoadingAlertLayer = false) }
        }
        is Right -> {
            emit {
                state.copy(
                    isLoadingAlertLayer = false,
                    alertLayerGeoJson = result.value
                )
            }
        }
    }
}
