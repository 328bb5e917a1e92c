/*
 * Emits a deferred output that produces the OpenLegend effect when invoked.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<() -> AppOutput>.openLegendAction() = emit { AppEffect.OpenLegend }
