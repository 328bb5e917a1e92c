/*
 * Emits the OpenSearchOutput singleton, so no new output object is allocated per call.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<() -> AppOutput>.openSearchAction() {
    emit(OpenSearchOutput)
}
