/*
 * Both true and false become TopSavedLocationCheck, so only true counts if upstream is filtered
 * first, as InputsFilter9 does.
 */
package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.FlowCollector

public class InputsMap10Collector(
  private val downstream: FlowCollector<SettingsInput>,
) : FlowCollector<Boolean> {
  public override suspend fun emit(value: Boolean) {
    downstream.emit(SettingsInput.TopSavedLocationCheck)
  }
}
