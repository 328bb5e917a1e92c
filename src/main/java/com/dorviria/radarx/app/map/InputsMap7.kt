/*
 * Maps each Unit from the upstream flow to one CloudCoverageToggle map input.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class InputsMap7(
    private val upstream: Flow<Unit>
) : Flow<MapInput.CloudCoverageToggle> {
    override suspend fun collect(collector: FlowCollector<MapInput.CloudCoverageToggle>) {
        // Every upstream value yields the same object, so repeated taps look identical downstream.
        upstream.collect { value ->
            collector.emit(MapInput.CloudCoverageToggle)
        }
    }
}
