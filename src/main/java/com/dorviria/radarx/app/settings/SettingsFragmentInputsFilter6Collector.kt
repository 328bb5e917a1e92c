/*
 * Links the filter flow to the downstream collector, so an upstream run of true, true, false
 * reaches downstream as true, true.
 */
package com.dorviria.radarx.app.settings

class SettingsFragmentInputsFilter6Collector(
    private val unsafeFlow: kotlinx.coroutines.flow.FlowCollector<Boolean>,
    private val outer: SettingsFragmentInputsFilter6
) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    // Passes on only the values that are true.
    override suspend fun emit(value: Boolean) {
        val keep = value
        if (keep) {
            unsafeFlow.emit(value)
        }
    }
}
