/*
 * Wraps an upstream flow so that each collection maps its Unit values to
 * MapInput.TemperaturesToggle through MapFragmentInputsMap13Collector.
 */
package com.dorviria.radarx.app.map

class MapFragmentInputsMap13Flow<T : Any, R : Any>(
    private val upstream: kotlinx.coroutines.flow.Flow<T>,
) : kotlinx.coroutines.flow.Flow<R> {

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<R>) {
        upstream.collect(MapFragmentInputsMap13Collector<T, R>(collector))
    }
}
