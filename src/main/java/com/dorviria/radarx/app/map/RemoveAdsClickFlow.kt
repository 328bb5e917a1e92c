/*
 * Maps every Unit signal from the source to the one MapInput.RemoveAdsClick object, so each click
 * yields an identical input.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class RemoveAdsClickFlow(
    private val source: Flow<Unit>
) : Flow<MapInput.RemoveAdsClick> {

    override suspend fun collect(collector: FlowCollector<MapInput.RemoveAdsClick>) {
        // Emission suspends until the collector has handled the input.
        source.collect { collector.emit(MapInput.RemoveAdsClick) }
    }
}
