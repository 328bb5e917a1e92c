/*
 * Maps each Unit from the upstream flow to one RefreshClick map input.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class InputsMap9(
    private val upstream: Flow<Unit>
) : Flow<MapInput.RefreshClick> {
    override suspend fun collect(collector: FlowCollector<MapInput.RefreshClick>) {
        // An upstream that never emits yields no refresh requests.
        upstream.collect { value ->
            collector.emit(MapInput.RefreshClick)
        }
    }
}
