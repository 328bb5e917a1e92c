/*
 * False values are dropped silently, and each true value reaches downstream only after
 * downstream's own emit has finished suspending.
 */
package com.dorviria.radarx.app.settings

import kotlinx.coroutines.flow.FlowCollector

public class InputsFilter9Collector(
  private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
  // Passes on only true values.
  public override suspend fun emit(value: Boolean) {
    if(value) {
      downstream.emit(value)
    }
  }
}
