/*
 * Bridges one collection of SettingsFragmentInputsMap7, emitting exactly one downstream value for
 * each upstream Boolean and keeping their order.
 */
package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.FlowCollector

// Ignores the checked state and forwards the LeftZoomButtonsCheck input.
internal class SettingsFragmentInputsMap7Collector constructor(
  private val `$this_unsafeFlow`: FlowCollector<SettingsInput.LeftZoomButtonsCheck>,
  private val `this$0`: SettingsFragmentInputsMap7,
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    // Suspends until the downstream collector has handled the input, so a slow consumer holds back
    // the source flow.
    `$this_unsafeFlow`.emit(SettingsInput.LeftZoomButtonsCheck) 
  }
}
