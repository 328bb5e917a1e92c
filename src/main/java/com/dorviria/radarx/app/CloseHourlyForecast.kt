/*
 * Emits one lambda that returns the close-hourly-forecast effect, not a copied state.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<() -> AppOutput>.closeHourlyForecastAction() {
    emit { AppEffect.CloseHourlyForecast }
}
