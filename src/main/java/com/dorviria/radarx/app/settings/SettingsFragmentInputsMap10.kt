/*
 * Turns a Flow of checkbox Booleans into a Flow of SettingsInput.TopSavedLocationCheck, emitting
 * that one input for every value, whether true or false.
 */
package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.FlowCollector

class SettingsFragmentInputsMap10(val upstream:
        kotlinx.coroutines.flow.Flow<Boolean>) :
        kotlinx.coroutines.flow.Flow<SettingsInput.TopSavedLocationCheck> {
  override suspend fun collect(collector: FlowCollector<SettingsInput.TopSavedLocationCheck>) {
    // Each collect call runs the upstream again with a new collector.
    upstream.collect(SettingsFragmentInputsMap10Collector(collector, this))
  }
}
