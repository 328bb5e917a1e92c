/*
 * Emits one lambda that returns the close-settings effect when the collector invokes it.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<() -> AppOutput>.closeSettingsAction() {
    emit { AppEffect.CloseSettings }
}
