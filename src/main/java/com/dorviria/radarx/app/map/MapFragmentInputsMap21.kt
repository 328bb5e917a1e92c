/*
 * Maps hazard chip clicks to MapInput through a MapFragmentInputsMap21Collector; a Hazard that is
 * not an Alert throws IllegalStateException, which ends the collection.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import com.dorviria.radarx.domain.entity.Hazard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapFragmentInputsMap21(private val upstream: Flow<Hazard>) :
  Flow<MapInput> {

  override suspend fun collect(collector: FlowCollector<MapInput>) {
    upstream.collect(MapFragmentInputsMap21Collector(
            collector
        ))
  }
}
