/*
 * Turns a flow of Unit events into a flow of back-click inputs, so each Unit received from
 * upstream leads to exactly one BackClick sent downstream.
 */
package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput

class SettingsFragmentInputsMap1Collector(
    private val unsafeFlow: kotlinx.coroutines.flow.FlowCollector<SettingsInput.BackClick>,
    private val outer: SettingsFragmentInputsMap1
) : kotlinx.coroutines.flow.FlowCollector<Unit> {
    // Turns every incoming event into a back-click input.
    override suspend fun emit(value: Unit) {
        val click = SettingsInput.BackClick
        unsafeFlow.emit(click)
    }
}
