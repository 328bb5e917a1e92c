/*
 * Turns a Flow of checkbox Booleans into a Flow of SettingsInput.ClassicMapCheck, emitting that
 * input for every value, whether true or false.
 */
package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.FlowCollector

class SettingsFragmentInputsMap4(val upstream:
        kotlinx.coroutines.flow.Flow<Boolean>) :
        kotlinx.coroutines.flow.Flow<SettingsInput.ClassicMapCheck> {
  override suspend fun collect(collector: FlowCollector<SettingsInput.ClassicMapCheck>) {
    // Each collect call runs the upstream again with a new collector.
    upstream.collect(SettingsFragmentInputsMap4Collector(collector, this))
  }
}
