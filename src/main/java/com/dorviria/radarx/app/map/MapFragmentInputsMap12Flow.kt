/*
 * Wraps an upstream flow so that each collection maps its Unit values to MapInput.CloudsToggle
 * through MapFragmentInputsMap12Collector.
 */
package com.dorviria.radarx.app.map

class MapFragmentInputsMap12Flow<T : Any, R : Any>(
    private val upstream: kotlinx.coroutines.flow.Flow<T>,
) : kotlinx.coroutines.flow.Flow<R> {

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<R>) {
        upstream.collect(MapFragmentInputsMap12Collector<T, R>(collector))
    }
}
