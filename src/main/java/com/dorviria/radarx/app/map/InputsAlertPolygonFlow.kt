/*
 * Cold flow adapter: each collection checks every upstream coordinate against the map's rendered
 * features and emits an alert-polygon click only when a feature carries a product type.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.MapInput
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InputsAlertPolygonFlow(
    private val upstream: Flow<LatLng>,
    private val map: WeatherMap
) : Flow<MapInput> {

    override suspend fun collect(collector: FlowCollector<MapInput>) {
        upstream.collect(InputsAlertPolygonCollector(collector, map))
    }
}
