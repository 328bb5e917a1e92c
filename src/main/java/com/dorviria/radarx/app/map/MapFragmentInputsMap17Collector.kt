/*
 * Turns each Unit emission into a MapInput.ShareClick that carries the result of
 * fragment.takeScreenshotAndGetUri(binding), then forwards it downstream.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import com.dorviria.radarx.app.databinding.MapFragmentBinding
import kotlinx.coroutines.flow.FlowCollector

class MapFragmentInputsMap17Collector<T>(private val downstream: FlowCollector<MapInput>, private val fragment: MapFragment, private val binding: MapFragmentBinding, ) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val it = value as Unit
        val outValue =
            MapInput.ShareClick(
                fragment.takeScreenshotAndGetUri(binding)
            )
        downstream.emit(outValue)
    }
}
