/*
 * Maps every Unit signal from the source to the one MapInput.ZoomInClick object, so each click
 * yields an identical input.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class ZoomInClickFlow(
    private val source: Flow<Unit>
) : Flow<MapInput.ZoomInClick> {

    override suspend fun collect(collector: FlowCollector<MapInput.ZoomInClick>) {
        // Emission suspends until the collector has handled the input.
        source.collect { collector.emit(MapInput.ZoomInClick) }
    }
}
