/*
 * Cold flow adapter: each collection subscribes to the Unit upstream and re-emits every signal as
 * a ZoomOutClick input.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InputsZoomOutFlow(private val upstream: Flow<Unit>) : Flow<MapInput> {

    override suspend fun collect(collector: FlowCollector<MapInput>) {
        upstream.collect(InputsZoomOutCollector(collector))
    }
}
