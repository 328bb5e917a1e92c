package com.dorviria.radarx.app

import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.Right
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each emitted lambda reads state when invoked, so its copy applies to the latest state.
 */
internal fun AppMachine.loadAlertGeoJsonAction(isEnabled: Boolean): Flow<() -> AppOutput> = flow {
    // Nothing loads unless the warnings or watches layer is enabled.
    if (!isEnabled) return@flow
    emit { state.copy(isAlertGeoJsonLoading = true) }

    when (val result = mapRepository.getAlertLayerGeoJson()) {
        is Left -> {
            // On failure, only the loading flag is cleared; any earlier alertGeoJson stays.
            emit { state.copy(isAlertGeoJsonLoading = false) }
        }
        is Right -> {
            emit {
                state.copy(
                    isAlertGeoJsonLoading = false,
                    alertGeoJson = result.value
                )
            }
        }
    }
}
