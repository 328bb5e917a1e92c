/*
 * Turns every upstream emission into a SettingsInput.CurrentLocationCheck and forwards it
 * downstream, discarding the emitted value itself.
 */
package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentLocationCheckCollector<T>(
    private val downstream: FlowCollector<SettingsInput>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(SettingsInput.CurrentLocationCheck)
    }
}
