/*
 * Emits one lambda that returns the close-hazard effect when invoked.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<() -> AppOutput>.closeHazardAction() {
    emit { AppEffect.CloseHazard }
}
