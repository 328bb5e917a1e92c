package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.FlowCollector

/**
 * One input per upstream value: repeated identical values, such as two trues, each emit.
 */
class SettingsFragmentInputsMap6Collector(val
        downstream: FlowCollector<SettingsInput.NoZoomButtonsCheck>, val
          owner: SettingsFragmentInputsMap6) : FlowCollector<Boolean> {
  // Every checkbox change becomes the same input; the checked state itself is ignored.
  override suspend fun emit(value: Boolean) {
    downstream.emit(SettingsInput.NoZoomButtonsCheck)
  }
}
