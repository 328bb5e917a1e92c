/*
 * Maps every Unit signal from the source to the one MapInput.AnimateClick object, so each click
 * yields an identical input.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class AnimateClickFlow(
    private val source: Flow<Unit>
) : Flow<MapInput.AnimateClick> {

    override suspend fun collect(collector: FlowCollector<MapInput.AnimateClick>) {
        // Emission suspends until the collector has handled the input.
        source.collect { collector.emit(MapInput.AnimateClick) }
    }
}
