/*
 * Turns map polygon taps, given as LatLng points, into MapInput.AlertPolygonClick inputs, one per
 * tap and in tap order.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import com.dorviria.radarx.app.util.asPlaceCoords
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class AlertPolygonClickFlow(
    private val source: Flow<LatLng>
) : Flow<MapInput.AlertPolygonClick> {

    override suspend fun collect(collector: FlowCollector<MapInput.AlertPolygonClick>) {
        // Each point is converted by asPlaceCoords before it is wrapped and emitted.
        source.collect { collector.emit(MapInput.AlertPolygonClick(it.asPlaceCoords)) }
    }
}
