/*
 * Turns map tap coordinates into alert-polygon click inputs and forwards them to the downstream
 * MapInput collector.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import com.dorviria.radarx.app.util.asPlaceCoords
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.flow.FlowCollector

class InputsAlertPolygonCollector(
    private val collector: FlowCollector<MapInput>,
    private val map: WeatherMap
) : FlowCollector<LatLng> {

    override suspend fun emit(value: LatLng) {
        // Gathers the PROD_TYPE string of every rendered feature at the tap point and drops
        // features without one; an empty list becomes null, so taps off any polygon emit nothing.
        val marker = map.queryRenderedFeatures(value)
            .mapNotNull { it.getStringProperty("PROD_TYPE") }
            .ifEmpty { null }
            ?.let { MapInput.AlertPolygonClick(value.asPlaceCoords, it) }

        if (marker != null) collector.emit(marker)
    }
}
