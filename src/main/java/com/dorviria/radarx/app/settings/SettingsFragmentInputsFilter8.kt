/*
 * Wraps a Boolean flow so that each collection feeds its upstream values through a new collector
 * that forwards only true ones.
 */
package com.dorviria.radarx.app.settings

class SettingsFragmentInputsFilter8(
    private val unsafeTransform: kotlinx.coroutines.flow.Flow<Boolean>
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        unsafeTransform.collect(SettingsFragmentInputsFilter8Collector(collector, this))
    }
}
