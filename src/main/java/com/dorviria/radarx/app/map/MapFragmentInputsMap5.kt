/*
 * Wraps a Flow<Unit>; each collect wires upstream to a fresh MapFragmentInputsMap5Collector, which
 * emits one ZoomInClick per upstream emission.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapFragmentInputsMap5(private val upstream: Flow<Unit>) :
  Flow<MapInput> {

  override suspend fun collect(collector: FlowCollector<MapInput>) {
    upstream.collect(MapFragmentInputsMap5Collector(
            collector
        ))
  }
}
