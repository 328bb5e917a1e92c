/*
 * Emits OpenSettingsOutput as it is, and the collector decides when to invoke it.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<() -> AppOutput>.openSettingsAction() {
    emit(OpenSettingsOutput)
}
