/*
 * Wraps a Flow<Unit> so each collect routes upstream emissions through a new
 * MapFragmentInputsMap3Collector, producing one LocationClick per emission.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapFragmentInputsMap3(private val upstream: Flow<Unit>) :
  Flow<MapInput> {

  override suspend fun collect(collector: FlowCollector<MapInput>) {
    upstream.collect(MapFragmentInputsMap3Collector(
            collector
        ))
  }
}
