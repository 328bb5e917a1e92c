/*
 * Wraps a Boolean flow as a cold flow of LeftZoomButtonsCheck inputs, and each collect call
 * subscribes to the source afresh through its own SettingsFragmentInputsMap7Collector.
 */
package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns every checkbox change into a LeftZoomButtonsCheck input.
internal class SettingsFragmentInputsMap7 constructor(
  private val `$receiver`: Flow<Boolean>,
) : Flow<SettingsInput.LeftZoomButtonsCheck> {
  override suspend fun collect(collector: FlowCollector<SettingsInput.LeftZoomButtonsCheck>) {
    // Suspends until the source flow completes or fails, and cancellation or errors pass through
    // to the caller.
    `$receiver`.collect(SettingsFragmentInputsMap7Collector(collector, this)) 
  }
}
