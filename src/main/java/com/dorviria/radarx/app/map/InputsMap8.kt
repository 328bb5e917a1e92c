/*
 * Maps each Unit from the upstream flow to one MapTemperaturesToggle map input.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class InputsMap8(
    private val upstream: Flow<Unit>
) : Flow<MapInput.MapTemperaturesToggle> {
    override suspend fun collect(collector: FlowCollector<MapInput.MapTemperaturesToggle>) {
        // Emission runs in the collector's coroutine, with no buffering or dropping.
        upstream.collect { value ->
            collector.emit(MapInput.MapTemperaturesToggle)
        }
    }
}
