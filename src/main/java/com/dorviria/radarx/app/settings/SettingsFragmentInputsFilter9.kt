/*
 * Wraps a Boolean flow so that collecting it routes each upstream value through a fresh collector
 * that drops every false value.
 */
package com.dorviria.radarx.app.settings

class SettingsFragmentInputsFilter9(
    private val unsafeTransform: kotlinx.coroutines.flow.Flow<Boolean>
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        unsafeTransform.collect(SettingsFragmentInputsFilter9Collector(collector, this))
    }
}
