/*
 * Emits a single LoadMapDataOutput built from this machine to the collector.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun AppMachine.loadMapData(
    collector: FlowCollector<() -> AppOutput>
) {
    collector.emit(LoadMapDataOutput(this))
}
