/*
 * Maps a Unit upstream flow into MapInput values through MapFragmentInputsMap14Collector.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapFragmentInputsMap14(
    private val upstream: Flow<Unit>,
) : Flow<MapInput> {
    /**
     * Each collect call starts a new upstream collection that wraps the given collector.
     */
    override suspend fun collect(collector: FlowCollector<MapInput>) {
        upstream.collect(
            MapFragmentInputsMap14Collector(collector, )
        )
    }
}
