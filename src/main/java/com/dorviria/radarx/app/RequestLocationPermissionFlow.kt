/*
 * Emits one output that becomes the location permission request effect.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

object RequestLocationPermissionFlow {
  suspend operator fun invoke(collector: FlowCollector<() -> AppOutput>) {
    collector.emit(RequestLocationPermissionOutput)
  }
}
