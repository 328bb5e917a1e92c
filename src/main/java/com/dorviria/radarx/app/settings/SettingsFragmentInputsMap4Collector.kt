package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.FlowCollector

/**
 * One input per upstream value: repeated identical values, such as two trues, each emit.
 */
class SettingsFragmentInputsMap4Collector(val
        downstream: FlowCollector<SettingsInput.ClassicMapCheck>, val
          owner: SettingsFragmentInputsMap4) : FlowCollector<Boolean> {
  // Every checkbox change becomes the same input; the checked state itself is ignored.
  override suspend fun emit(value: Boolean) {
    downstream.emit(SettingsInput.ClassicMapCheck)
  }
}
