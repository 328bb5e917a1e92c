/*
 * Emits a deferred output that produces the OpenSearch effect when invoked.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<() -> AppOutput>.openSearch() = emit { AppEffect.OpenSearch }
