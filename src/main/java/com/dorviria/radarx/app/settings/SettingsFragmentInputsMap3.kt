/*
 * Turns a Flow of checkbox Booleans into a Flow of SettingsInput.BasicMapCheck, emitting that
 * input for every value, whether true or false.
 */
package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.FlowCollector

class SettingsFragmentInputsMap3(val upstream:
        kotlinx.coroutines.flow.Flow<Boolean>) :
        kotlinx.coroutines.flow.Flow<SettingsInput.BasicMapCheck> {
  override suspend fun collect(collector: FlowCollector<SettingsInput.BasicMapCheck>) {
    // Each collect call runs the upstream again with a new collector.
    upstream.collect(SettingsFragmentInputsMap3Collector(collector, this))
  }
}
