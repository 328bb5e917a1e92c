package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

// Stores the loaded alert GeoJSON and ends the loading state.
internal class AlertGeoJsonMapOutput(
    private val map: Map<String, Any>,
    private val machine: AppMachine,
    private val update: FlowCollector<() -> AppOutput>,
) : () -> AppOutput {
    /**
     * One copy sets both, so no state has the data but still shows loading.
     */
    override fun invoke() = machine.state.copy(alertGeoJson = map, isAlertGeoJsonLoading = false)
}
