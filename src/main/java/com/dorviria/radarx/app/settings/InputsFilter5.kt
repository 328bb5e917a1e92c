/*
 * Forwards only the true values of an upstream flow, whose values must be Booleans.
 */
package com.dorviria.radarx.app.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InputsFilter5<T>(internal val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // A fresh collector casts each upstream value to Boolean and drops false ones.
        upstream.collect(InputsFilter5Collector(collector))
    }
}
