/*
 * The incoming value is never read, so any T, including null or a repeat, maps to AnimateClick;
 * emit suspends until the downstream collector returns.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.FlowCollector

// Turns every upstream click into an animate click.
class MapFragmentInputsMap20Collector<T>(private val downstream: FlowCollector<MapInput>) :
  FlowCollector<T> {

  override suspend fun emit(value: T) {
    downstream.emit(
        transform(
        value
    ))
  }

  private fun transform(value: T) = MapInput.AnimateClick
}
