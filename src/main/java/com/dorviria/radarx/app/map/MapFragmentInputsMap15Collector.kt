/*
 * Forwards one MapInput.RefreshClick downstream for every upstream emission.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.FlowCollector

class MapFragmentInputsMap15Collector<T>(private val downstream: FlowCollector<MapInput>, ) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not Unit throws ClassCastException here, before anything is emitted.
        val it = value as Unit
        val outValue = MapInput.RefreshClick
        downstream.emit(outValue)
    }
}
