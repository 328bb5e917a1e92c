package com.dorviria.radarx.app

class SetCoordsFromSettingsOutput(private val flow: SetCoordsFromSettingsFlow) : () -> AppOutput {
  override fun invoke(): AppOutput {
    // Reads current state at invoke time; only settingsState becomes false.
    return flow.machine.state.copy(
      settingsState = false
    )
  }
}
