package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.FlowCollector

// Turns every upstream click into an info click.
class MapFragmentInputsMap4Collector<T>(private val downstream: FlowCollector<MapInput>) :
  FlowCollector<T> {

  /**
   * Emitting inside the upstream collector means a slow downstream suspends upstream until it
   * returns.
   */
  override suspend fun emit(value: T) {
    downstream.emit(transform(
        value
    ))
  }

  private fun transform(value: T) = MapInput.InfoClick
}
