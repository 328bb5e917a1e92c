/*
 * Maps each Boolean from an upstream flow to one SettingsInput.SatelliteMapCheck emission by
 * wrapping the downstream collector.
 */
package com.dorviria.radarx.app.settings

public class SatelliteMapCheckFlow public constructor(
    private val upstream: kotlinx.coroutines.flow.Flow<kotlin.Boolean>,
) : kotlinx.coroutines.flow.Flow<com.dorviria.radarx.app.SettingsInput.SatelliteMapCheck> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<com.dorviria.radarx.app.SettingsInput.SatelliteMapCheck>): kotlin.Unit {
        // Each collect call collects upstream again, so collectors share no state.
        upstream.collect(
            SatelliteMapCheckFlowCollector(collector))
    }
}
