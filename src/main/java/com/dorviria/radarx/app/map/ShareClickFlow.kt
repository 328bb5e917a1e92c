/*
 * Turns each upstream Unit into a MapInput.ShareClick that carries the URI of a screenshot the
 * fragment takes of the given binding.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import com.dorviria.radarx.app.databinding.MapFragmentBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareClickFlow(
    private val upstream: Flow<Unit>,
    private val fragment: MapFragment,
    private val binding: MapFragmentBinding
) : Flow<MapInput.ShareClick> {

    override suspend fun collect(collector: FlowCollector<MapInput.ShareClick>) {
        upstream.collect {
            // The screenshot is taken for each click before emitting, and the next click is
            // handled only after emit returns.
            val mapScreenshotUri = fragment.takeScreenshotAndGetUri(binding)
            collector.emit(MapInput.ShareClick(mapScreenshotUri))
        }
    }
}
