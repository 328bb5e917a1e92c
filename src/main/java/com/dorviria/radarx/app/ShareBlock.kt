/*
 * Emits a deferred output that builds an open-share effect for the given file URI.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<() -> AppOutput>.openShareAction(fileUri: String) {
    emit { AppEffect.OpenShare(fileUri = fileUri) }
}
