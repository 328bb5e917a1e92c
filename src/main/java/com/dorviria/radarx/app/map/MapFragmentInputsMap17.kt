/*
 * Maps a Unit upstream flow into MapInput values, passing the fragment and binding on to
 * MapFragmentInputsMap17Collector.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import com.dorviria.radarx.app.databinding.MapFragmentBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapFragmentInputsMap17(
    private val upstream: Flow<Unit>,
    private val fragment: MapFragment,
    private val binding: MapFragmentBinding,
) : Flow<MapInput> {
    /**
     * Each collect call starts a new upstream collection, and its collector reuses the same
     * fragment and binding.
     */
    override suspend fun collect(collector: FlowCollector<MapInput>) {
        upstream.collect(
            MapFragmentInputsMap17Collector(collector, fragment, binding)
        )
    }
}
