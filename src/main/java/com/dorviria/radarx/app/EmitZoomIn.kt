/*
 * Emits a deferred output that yields the zoom-in effect when invoked.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<() -> AppOutput>.zoomInAction() {
    emit { AppEffect.ZoomIn }
}
