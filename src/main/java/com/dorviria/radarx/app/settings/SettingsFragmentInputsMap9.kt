/*
 * Wraps a Boolean flow as a cold flow of CurrentLocationCheck inputs, and each collect call
 * subscribes to the source afresh through its own SettingsFragmentInputsMap9Collector.
 */
package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns every checkbox change into a CurrentLocationCheck input.
internal class SettingsFragmentInputsMap9 constructor(
  private val `$receiver`: Flow<Boolean>,
) : Flow<SettingsInput.CurrentLocationCheck> {
  override suspend fun collect(collector: FlowCollector<SettingsInput.CurrentLocationCheck>) {
    // Suspends until the source flow completes or fails, and cancellation or errors pass through
    // to the caller.
    `$receiver`.collect(SettingsFragmentInputsMap9Collector(collector, this)) 
  }
}
