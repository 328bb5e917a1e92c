package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.FlowCollector

// Turns every upstream click into a zoom-in click.
class MapFragmentInputsMap5Collector<T>(private val downstream: FlowCollector<MapInput>) :
  FlowCollector<T> {

  override suspend fun emit(value: T) {
    downstream.emit(transform(
        value
    ))
  }

  /**
   * The value is ignored, so repeated clicks give repeated ZoomInClick inputs, not one.
   */
  private fun transform(value: T) = MapInput.ZoomInClick
}
