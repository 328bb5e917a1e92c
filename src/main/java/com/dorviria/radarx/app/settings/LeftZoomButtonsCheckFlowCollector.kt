/*
 * Passes every Boolean it receives to its downstream collector as
 * SettingsInput.LeftZoomButtonsCheck.
 */
package com.dorviria.radarx.app.settings

public class LeftZoomButtonsCheckFlowCollector public constructor(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<com.dorviria.radarx.app.SettingsInput.LeftZoomButtonsCheck>,
) : kotlinx.coroutines.flow.FlowCollector<kotlin.Boolean> {
    override suspend fun emit(`value`: kotlin.Boolean): kotlin.Unit {
        // The value is dropped, so true and false produce the same input.
        downstream.emit(com.dorviria.radarx.app.SettingsInput.LeftZoomButtonsCheck)
    }
}
