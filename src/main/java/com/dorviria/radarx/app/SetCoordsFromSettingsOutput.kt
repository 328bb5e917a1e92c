/*
 * When invoked, copies the machine's current state with settingsState set to false.
 */
package com.dorviria.radarx.app

class SetCoordsFromSettingsOutput(private val machine: AppMachine) : () -> AppOutput {
  override fun invoke(): AppOutput {
    return machine.state.copy(
      settingsState = false
    )
  }
}
