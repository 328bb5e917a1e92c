/*
 * Emits the shared OpenInfoOutput singleton, which yields the open-info effect when invoked.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<() -> AppOutput>.openInfoAction() {
    emit(OpenInfoOutput)
}
