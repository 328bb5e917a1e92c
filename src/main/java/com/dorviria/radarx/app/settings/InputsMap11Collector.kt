/*
 * Sends one RateClick downstream for each Unit received, so repeated signals give repeated clicks,
 * with no deduplication.
 */
package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.FlowCollector

public class InputsMap11Collector(
  private val downstream: FlowCollector<SettingsInput>,
) : FlowCollector<Unit> {
  public override suspend fun emit(value: Unit) {
    downstream.emit(SettingsInput.RateClick)
  }
}
