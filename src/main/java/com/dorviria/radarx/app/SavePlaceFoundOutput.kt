/*
 * When invoked, copies the flow machine's state with the found place set. The state is read at
 * invocation, not at construction.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Place
import kotlinx.coroutines.flow.FlowCollector

class SavePlaceFoundOutput(
  private val place: Place,
  private val flow: SavePlaceLoadInfoCloseSearchCloseDrawerFlow,
  private val thisUpdate: FlowCollector<() -> AppOutput>
) : () -> AppOutput {
  override fun invoke(): AppOutput {
    return flow.machine.state.copy(place = place)
  }
}
