/*
 * Wraps a Boolean flow as a cold flow of RightZoomButtonsCheck inputs, and each collect call
 * subscribes to the source afresh through its own SettingsFragmentInputsMap8Collector.
 */
package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns every checkbox change into a RightZoomButtonsCheck input.
internal class SettingsFragmentInputsMap8 constructor(
  private val `$receiver`: Flow<Boolean>,
) : Flow<SettingsInput.RightZoomButtonsCheck> {
  override suspend fun collect(collector: FlowCollector<SettingsInput.RightZoomButtonsCheck>) {
    // Suspends until the source flow completes or fails, and cancellation or errors pass through
    // to the caller.
    `$receiver`.collect(SettingsFragmentInputsMap8Collector(collector, this)) 
  }
}
