/*
 * Converts each Unit from the upstream flow into one MapInput.AboutClick emission and adds nothing
 * else.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AboutClickFlow(
    private val upstream: Flow<Unit>
) : Flow<MapInput.AboutClick> {
    override suspend fun collect(collector: FlowCollector<MapInput.AboutClick>) {
        // Upstream is collected only while something collects this flow.
        upstream.collect {
            collector.emit(MapInput.AboutClick)
        }
    }
}
