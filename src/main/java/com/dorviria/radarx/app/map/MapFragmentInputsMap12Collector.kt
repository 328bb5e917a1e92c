/*
 * Turns every Unit that arrives from upstream into one MapInput.CloudsToggle emitted downstream.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput

class MapFragmentInputsMap12Collector<T : Any, R : Any>(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<R>,
) : kotlinx.coroutines.flow.FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value other than Unit throws ClassCastException before anything is emitted.
        value as Unit
        downstream.emit(MapInput.CloudsToggle as R)
    }
}
