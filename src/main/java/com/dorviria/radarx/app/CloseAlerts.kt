/*
 * Emits one lambda that returns the close-alerts effect when invoked, changing no state.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<() -> AppOutput>.closeAlertsAction() {
    emit { AppEffect.CloseAlerts }
}
