/*
 * Emits one lambda that returns the close-drawer effect and suspends until the collector accepts
 * it.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<() -> AppOutput>.closeDrawerAction() {
    emit { AppEffect.CloseDrawer }
}
