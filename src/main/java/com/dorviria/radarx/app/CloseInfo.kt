/*
 * Emits one lambda that returns the close-info effect when invoked.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<() -> AppOutput>.closeInfoAction() {
    emit { AppEffect.CloseInfo }
}
