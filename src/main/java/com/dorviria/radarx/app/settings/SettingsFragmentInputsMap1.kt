/*
 * Turns a Flow of Unit signals into a Flow of SettingsInput.BackClick by routing each value
 * through SettingsFragmentInputsMap1Collector.
 */
package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.FlowCollector

class SettingsFragmentInputsMap1(val upstream: kotlinx.coroutines.flow.Flow<Unit>) :
        kotlinx.coroutines.flow.Flow<SettingsInput.BackClick> {
  override suspend fun collect(collector: FlowCollector<SettingsInput.BackClick>) {
    // Each collect call runs the upstream collection again with a fresh collector.
    upstream.collect(SettingsFragmentInputsMap1Collector(collector, this))
  }
}
