/*
 * The value is never read, so every emission of any type, null included, becomes one
 * LocationClick, emitted downstream before control returns upstream.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.FlowCollector

// Turns every upstream click into a location click.
class MapFragmentInputsMap3Collector<T>(private val downstream: FlowCollector<MapInput>) :
  FlowCollector<T> {

  override suspend fun emit(value: T) {
    downstream.emit(
        transform(
        value
    ))
  }

  private fun transform(value: T) = MapInput.LocationClick
}
