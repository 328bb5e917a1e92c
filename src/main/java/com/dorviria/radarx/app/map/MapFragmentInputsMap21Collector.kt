package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import com.dorviria.radarx.domain.entity.Alert
import kotlinx.coroutines.flow.FlowCollector

// Turns a clicked hazard chip into an alert click; only alerts are supported.
class MapFragmentInputsMap21Collector<T>(private val downstream: FlowCollector<MapInput>) :
  FlowCollector<T> {

  override suspend fun emit(value: T) {
    downstream.emit(transform(value))
  }

  private fun transform(value: T) = 
      if (value is Alert)
          /**
           * Any other hazard throws IllegalStateException, which ends collection of the whole
           * flow.
           */
          MapInput.AlertClick(value) else
            error("Unhandled hazard chip click")
}
