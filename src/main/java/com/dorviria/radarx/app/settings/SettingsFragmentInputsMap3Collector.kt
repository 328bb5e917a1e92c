package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.FlowCollector

class SettingsFragmentInputsMap3Collector(val
        downstream: FlowCollector<SettingsInput.BasicMapCheck>, val
          owner: SettingsFragmentInputsMap3) : FlowCollector<Boolean> {
  // Every checkbox change becomes the same input; the checked state itself is ignored.
  override suspend fun emit(value: Boolean) {
    // Suspends until downstream handles the input, and its exceptions propagate back through
    // upstream.
    downstream.emit(SettingsInput.BasicMapCheck)
  }
}
