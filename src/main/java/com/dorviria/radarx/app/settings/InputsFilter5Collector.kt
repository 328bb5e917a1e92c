package com.dorviria.radarx.app.settings

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that are true.
class InputsFilter5Collector<T>(internal val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a non-null Boolean, or the cast throws.
        if (value as Boolean) {
            downstream.emit(value)
        }
    }
}
