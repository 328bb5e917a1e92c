/*
 * Relays each upstream Unit as one MapInput.SettingsClick, so emissions match upstream in count
 * and order.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsClickFlow(
    private val upstream: Flow<Unit>
) : Flow<MapInput.SettingsClick> {
    override suspend fun collect(collector: FlowCollector<MapInput.SettingsClick>) {
        // A fresh upstream collection starts for each collector.
        upstream.collect {
            collector.emit(MapInput.SettingsClick)
        }
    }
}
