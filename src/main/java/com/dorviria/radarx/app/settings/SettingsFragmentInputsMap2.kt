/*
 * Turns a Flow of checkbox Booleans into a Flow of SettingsInput.SatelliteMapCheck, emitting that
 * input for every value, whether true or false.
 */
package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.FlowCollector

class SettingsFragmentInputsMap2(val upstream:
        kotlinx.coroutines.flow.Flow<Boolean>) :
        kotlinx.coroutines.flow.Flow<SettingsInput.SatelliteMapCheck> {
  override suspend fun collect(collector: FlowCollector<SettingsInput.SatelliteMapCheck>) {
    // Each collect call runs the upstream again with a new collector.
    upstream.collect(SettingsFragmentInputsMap2Collector(collector, this))
  }
}
