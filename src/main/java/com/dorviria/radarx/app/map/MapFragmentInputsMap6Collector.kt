/*
 * Discards the value, so each emission of any type becomes one ZoomOutClick; an exception thrown
 * by the downstream emit propagates back into the upstream collect.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.FlowCollector

// Turns every upstream click into a zoom-out click.
class MapFragmentInputsMap6Collector<T>(private val downstream: FlowCollector<MapInput>) :
  FlowCollector<T> {

  override suspend fun emit(value: T) {
    downstream.emit(
        transform(
        value
    ))
  }

  private fun transform(value: T) = MapInput.ZoomOutClick
}
