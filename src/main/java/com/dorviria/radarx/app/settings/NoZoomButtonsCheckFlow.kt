/*
 * Maps each Boolean from an upstream flow to one SettingsInput.NoZoomButtonsCheck emission by
 * wrapping the downstream collector.
 */
package com.dorviria.radarx.app.settings

public class NoZoomButtonsCheckFlow public constructor(
    private val upstream: kotlinx.coroutines.flow.Flow<kotlin.Boolean>,
) : kotlinx.coroutines.flow.Flow<com.dorviria.radarx.app.SettingsInput.NoZoomButtonsCheck> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<com.dorviria.radarx.app.SettingsInput.NoZoomButtonsCheck>): kotlin.Unit {
        // Each collect call collects upstream again, so collectors share no state.
        upstream.collect(
            NoZoomButtonsCheckFlowCollector(collector))
    }
}
