/*
 * Adapts a Flow<Unit> of clicks into MapInput: each collect subscribes upstream through a new
 * MapFragmentInputsMap20Collector, yielding one AnimateClick per emission.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapFragmentInputsMap20(private val upstream: Flow<Unit>) :
  Flow<MapInput> {

  override suspend fun collect(collector: FlowCollector<MapInput>) {
    upstream.collect(
        MapFragmentInputsMap20Collector(
            collector
        )
    )
  }
}
