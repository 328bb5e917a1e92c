/*
 * Emits a deferred output that builds an open-URL effect for the given URL string.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<() -> AppOutput>.openUrlAction(url: String) {
    emit { AppEffect.OpenUrl(url) }
}
