/*
 * Converts each Unit from the upstream flow into one MapInput.LocateClick emission, with no
 * filtering.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocateClickFlow(
    private val upstream: Flow<Unit>
) : Flow<MapInput.LocateClick> {
    override suspend fun collect(collector: FlowCollector<MapInput.LocateClick>) {
        upstream.collect {
            // Emit suspends, so upstream waits until the collector has handled each click.
            collector.emit(MapInput.LocateClick)
        }
    }
}
