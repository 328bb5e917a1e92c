/*
 * Turns a Flow of checkbox Booleans into a Flow of SettingsInput.NoZoomButtonsCheck, emitting that
 * input for every value, whether true or false.
 */
package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.FlowCollector

class SettingsFragmentInputsMap6(val upstream:
        kotlinx.coroutines.flow.Flow<Boolean>) :
        kotlinx.coroutines.flow.Flow<SettingsInput.NoZoomButtonsCheck> {
  override suspend fun collect(collector: FlowCollector<SettingsInput.NoZoomButtonsCheck>) {
    // Each collect call runs the upstream again with a new collector.
    upstream.collect(SettingsFragmentInputsMap6Collector(collector, this))
  }
}
