/*
 * When invoked, copies the flow machine's current state with the places modal closed.
 */
package com.dorviria.radarx.app

class SavePlaceStateOutput(private val flow: SavePlaceLoadInfoCloseSearchCloseDrawerFlow) : () -> AppOutput {
  override fun invoke(): AppOutput {
    return flow.machine.state.copy(
      placesModal = false
    )
  }
}
