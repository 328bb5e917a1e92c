/*
 * Wraps an upstream flow so that each collection forwards only the values equal to the given
 * lifecycle event, via MapFragmentInputsFilterCollector.
 */
package com.dorviria.radarx.app.map

import androidx.lifecycle.Lifecycle

class MapFragmentInputsFilterFlow<T>(
    private val upstream: kotlinx.coroutines.flow.Flow<T>,
    private val receiver: Lifecycle.Event,
) : kotlinx.coroutines.flow.Flow<T> {

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<T>) {
        upstream.collect(MapFragmentInputsFilterCollector<T>(collector, receiver))
    }
}
