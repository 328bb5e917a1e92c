/*
 * Maps each Unit from the upstream flow to one ZoomInClick map input.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class InputsMap5(
    private val upstream: Flow<Unit>
) : Flow<MapInput.ZoomInClick> {
    override suspend fun collect(collector: FlowCollector<MapInput.ZoomInClick>) {
        // Each collect call starts its own upstream collection, and nothing is shared between
        // them.
        upstream.collect { value ->
            collector.emit(MapInput.ZoomInClick)
        }
    }
}
