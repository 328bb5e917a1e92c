package com.dorviria.radarx.app.map

import androidx.lifecycle.Lifecycle

class MapFragmentInputsFilterCollector<T>(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<T>,
    private val receiver: Lifecycle.Event,
) : kotlinx.coroutines.flow.FlowCollector<T> {

    // Passes on only the values equal to the receiver.
    override suspend fun emit(value: T) {
        // Equality is decided by the receiver's equals, and unequal values are dropped without any
        // signal.
        if (receiver == value) {
            downstream.emit(value)
        }
    }
}
