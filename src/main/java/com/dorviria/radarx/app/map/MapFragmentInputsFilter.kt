package com.dorviria.radarx.app.map

import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only map clicks that hit a rendered feature carrying a product type.
class MapFragmentInputsFilter(
    private val upstream: Flow<LatLng>,
    private val map: WeatherMap
) : Flow<LatLng> {
    override suspend fun collect(collector: FlowCollector<LatLng>) {
            // Clicks that hit no feature with a PROD_TYPE property are dropped without signal;
            // features are queried once per click.
            upstream.collect { value ->
                if (map.queryRenderedFeatures(value).any { it.hasProperty("PROD_TYPE") }) {
                    collector.emit(value)
                }
            }
    }
}
