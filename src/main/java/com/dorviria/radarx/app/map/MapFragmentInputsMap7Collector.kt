/*
 * Emits one ZoomInClick for every value regardless of its type or content, the same input
 * MapFragmentInputsMap5Collector produces.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.FlowCollector

// Turns every upstream click into a zoom-in click.
class MapFragmentInputsMap7Collector<T>(private val downstream: FlowCollector<MapInput>) :
  FlowCollector<T> {

  override suspend fun emit(value: T) {
    downstream.emit(
        transform(
        value
    ))
  }

  private fun transform(value: T) = MapInput.ZoomInClick
}
