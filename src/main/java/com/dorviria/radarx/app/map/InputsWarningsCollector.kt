/*
 * Maps each Unit signal from upstream to one WarningsToggle input, with no filtering or
 * deduplication.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import kotlinx.coroutines.flow.FlowCollector

class InputsWarningsCollector(private val collector: FlowCollector<MapInput>) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        collector.emit(MapInput.WarningsToggle)
    }
}
