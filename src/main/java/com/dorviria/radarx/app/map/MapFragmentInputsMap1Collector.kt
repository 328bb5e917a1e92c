package com.dorviria.radarx.app.map

import androidx.lifecycle.Lifecycle
import com.dorviria.radarx.app.MapInput

class MapFragmentInputsMap1Collector<T : Any, R : Any>(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<R>,
) : kotlinx.coroutines.flow.FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a Lifecycle.Event throws ClassCastException; any other value's
        // content is ignored.
        value as Lifecycle.Event
        // R is erased, so this cast is not checked at this point.
        downstream.emit(MapInput.Resume as R)
    }
}
