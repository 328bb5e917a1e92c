/*
 * Bridges one collection of SettingsFragmentInputsMap8, emitting exactly one downstream value for
 * each upstream Boolean and keeping their order.
 */
package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.FlowCollector

// Ignores the checked state and forwards the RightZoomButtonsCheck input.
internal class SettingsFragmentInputsMap8Collector constructor(
  private val `$this_unsafeFlow`: FlowCollector<SettingsInput.RightZoomButtonsCheck>,
  private val `this$0`: SettingsFragmentInputsMap8,
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    // Suspends until the downstream collector has handled the input, so a slow consumer holds back
    // the source flow.
    `$this_unsafeFlow`.emit(SettingsInput.RightZoomButtonsCheck) 
  }
}
