/*
 * Wraps a Flow<Unit> so each collect pipes upstream emissions through a new
 * MapFragmentInputsMap7Collector, yielding one ZoomInClick per emission.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapFragmentInputsMap7(private val upstream: Flow<Unit>) :
  Flow<MapInput> {

  override suspend fun collect(collector: FlowCollector<MapInput>) {
    upstream.collect(MapFragmentInputsMap7Collector(
            collector
        ))
  }
}
