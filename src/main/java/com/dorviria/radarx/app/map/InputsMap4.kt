/*
 * Maps each Unit from the upstream flow to one ZoomOutClick map input.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class InputsMap4(
    private val upstream: Flow<Unit>
) : Flow<MapInput.ZoomOutClick> {
    override suspend fun collect(collector: FlowCollector<MapInput.ZoomOutClick>) {
        // Emitting inline suspends the upstream until the collector has handled each click.
        upstream.collect { value ->
            collector.emit(MapInput.ZoomOutClick)
        }
    }
}
