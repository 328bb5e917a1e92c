/*
 * Adapts hazard chip click events into map inputs: each collection of this flow collects the
 * source and re-emits every clicked Alert as MapInput.AlertClick, in source order.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import com.dorviria.radarx.app.info.HazardChipAdapter
import com.dorviria.radarx.domain.entity.Alert
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class AlertClickFlow(
    private val source: Flow<HazardChipAdapter.ItemClickEvent>
) : Flow<MapInput.AlertClick> {

    override suspend fun collect(collector: FlowCollector<MapInput.AlertClick>) {
        source.collect {
            // Any item that is not an Alert makes error() throw, which ends the collection and
            // reaches the collector.
            val input = when (val item = it.item) {
                is Alert -> MapInput.AlertClick(item)
                else -> error("Unhandled hazard chip click")
            }
            collector.emit(input)
        }
    }
}
