package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

// Ends the alert GeoJSON loading state without storing a result.
internal class AlertGeoJsonLoadedOutput(
    private val machine: AppMachine,
    private val update: FlowCollector<() -> AppOutput>,
) : () -> AppOutput {
    /**
     * Clears only the loading flag, so any stored alert GeoJSON is kept.
     */
    override fun invoke() = machine.state.copy(isAlertGeoJsonLoading = false)
}
