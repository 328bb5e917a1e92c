/*
 * Emits a deferred output that produces the OpenInfo effect when invoked.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<() -> AppOutput>.openInfo() = emit { AppEffect.OpenInfo }
