package com.dorviria.radarx.app

// Marks the alert GeoJSON as loading.
internal class AlertGeoJsonLoadingOutput(
    private val machine: AppMachine,
) : () -> AppOutput {
    /**
     * Reads machine.state on each invoke, so other fields stay current.
     */
    override fun invoke() =
        machine.state.copy(isAlertGeoJsonLoading = true)
}
