/*
 * Wraps a Boolean flow so that each collect subscribes to upstream afresh through an
 * InputsFilter9Collector, dropping false values.
 */
package com.dorviria.radarx.app.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class InputsFilter9(
  private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
  public override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(InputsFilter9Collector(collector))
  }
}
