/*
 * Maps each Boolean from an upstream flow to one SettingsInput.RightZoomButtonsCheck emission by
 * wrapping the downstream collector.
 */
package com.dorviria.radarx.app.settings

public class RightZoomButtonsCheckFlow public constructor(
    private val upstream: kotlinx.coroutines.flow.Flow<kotlin.Boolean>,
) : kotlinx.coroutines.flow.Flow<com.dorviria.radarx.app.SettingsInput.RightZoomButtonsCheck> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<com.dorviria.radarx.app.SettingsInput.RightZoomButtonsCheck>): kotlin.Unit {
        // Each collect call collects upstream again, so collectors share no state.
        upstream.collect(
            RightZoomButtonsCheckFlowCollector(collector))
    }
}
