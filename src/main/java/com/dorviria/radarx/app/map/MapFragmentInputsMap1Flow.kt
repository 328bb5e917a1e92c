/*
 * Wraps an upstream flow so that each collection turns every Lifecycle.Event into MapInput.Resume
 * through MapFragmentInputsMap1Collector.
 */
package com.dorviria.radarx.app.map

class MapFragmentInputsMap1Flow<T : Any, R : Any>(
    private val upstream: kotlinx.coroutines.flow.Flow<T>,
) : kotlinx.coroutines.flow.Flow<R> {

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<R>) {
        upstream.collect(MapFragmentInputsMap1Collector<T, R>(collector))
    }
}
