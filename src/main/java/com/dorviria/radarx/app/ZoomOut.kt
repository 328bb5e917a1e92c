/*
 * Returns a one-item flow that asks the app to zoom out.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun zoomOut(): Flow<() -> AppOutput> = flow {
    emit(ZoomOutOutput)
}
