/*
 * Relays each upstream Unit as one MapInput.NavigationClick, and errors from upstream or the
 * collector pass out of collect uncaught.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationClickFlow(
    private val upstream: Flow<Unit>
) : Flow<MapInput.NavigationClick> {
    override suspend fun collect(collector: FlowCollector<MapInput.NavigationClick>) {
        upstream.collect {
            collector.emit(MapInput.NavigationClick)
        }
    }
}
