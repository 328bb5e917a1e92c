/*
 * Wraps a Flow<Unit>; each collect wires upstream to a fresh MapFragmentInputsMap6Collector, which
 * emits one ZoomOutClick per upstream emission.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapFragmentInputsMap6(private val upstream: Flow<Unit>) :
  Flow<MapInput> {

  override suspend fun collect(collector: FlowCollector<MapInput>) {
    upstream.collect(MapFragmentInputsMap6Collector(
            collector
        ))
  }
}
