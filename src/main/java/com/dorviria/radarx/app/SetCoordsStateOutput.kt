/*
 * When invoked, copies the flow machine's current state with the flow's place set.
 */
package com.dorviria.radarx.app

class SetCoordsStateOutput(private val flow: SetCoordsAndLoadPlaceAndWeatherInfoFlow) : () -> AppOutput {
  override fun invoke(): AppOutput {
    return flow.machine.state.copy(place = flow.place)
  }
}
