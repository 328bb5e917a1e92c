package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.FlowCollector

class SettingsFragmentInputsMap5Collector(val
        downstream: FlowCollector<SettingsInput.ClassicLightMapCheck>,
          val owner: SettingsFragmentInputsMap5) : FlowCollector<Boolean> {
  // Every checkbox change becomes the same input; the checked state itself is ignored.
  override suspend fun emit(value: Boolean) {
    // Suspends until downstream handles the input, and its exceptions propagate back through
    // upstream.
    downstream.emit(SettingsInput.ClassicLightMapCheck)
  }
}
