/*
 * Adapts a Boolean flow into SettingsInput events, with InputsMap10Collector creating one event
 * per upstream value, whatever its value.
 */
package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class InputsMap10(
  private val upstream: Flow<Boolean>,
) : Flow<SettingsInput> {
  public override suspend fun collect(collector: FlowCollector<SettingsInput>) {
    upstream.collect(InputsMap10Collector(collector))
  }
}
