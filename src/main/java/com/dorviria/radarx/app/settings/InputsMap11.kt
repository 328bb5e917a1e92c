/*
 * Turns each Unit signal from upstream into SettingsInput.RateClick through InputsMap11Collector,
 * and every collect call collects upstream again.
 */
package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class InputsMap11(
  private val upstream: Flow<Unit>,
) : Flow<SettingsInput> {
  public override suspend fun collect(collector: FlowCollector<SettingsInput>) {
    upstream.collect(InputsMap11Collector(collector))
  }
}
