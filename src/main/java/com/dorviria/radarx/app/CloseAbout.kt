/*
 * Emits one lambda that returns the close-about effect when the collector invokes it.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<() -> AppOutput>.closeAbout() {
    emit { AppEffect.CloseAbout }
}
