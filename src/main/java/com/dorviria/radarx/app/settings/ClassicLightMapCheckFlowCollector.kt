/*
 * Passes every Boolean it receives to its downstream collector as
 * SettingsInput.ClassicLightMapCheck.
 */
package com.dorviria.radarx.app.settings

public class ClassicLightMapCheckFlowCollector public constructor(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<com.dorviria.radarx.app.SettingsInput.ClassicLightMapCheck>,
) : kotlinx.coroutines.flow.FlowCollector<kotlin.Boolean> {
    override suspend fun emit(`value`: kotlin.Boolean): kotlin.Unit {
        // The value is dropped, so true and false produce the same input.
        downstream.emit(com.dorviria.radarx.app.SettingsInput.ClassicLightMapCheck)
    }
}
