/*
 * Wraps an upstream flow so that each collection maps its Unit values to MapInput.RadarToggle
 * through MapFragmentInputsMap11Collector.
 */
package com.dorviria.radarx.app.map

class MapFragmentInputsMap11Flow<T : Any, R : Any>(
    private val upstream: kotlinx.coroutines.flow.Flow<T>,
) : kotlinx.coroutines.flow.Flow<R> {

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<R>) {
        upstream.collect(MapFragmentInputsMap11Collector<T, R>(collector))
    }
}
