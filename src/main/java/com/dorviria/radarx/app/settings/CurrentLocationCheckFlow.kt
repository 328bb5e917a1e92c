/*
 * Maps a Boolean flow to settings inputs, emitting one CurrentLocationCheck per upstream value,
 * whether it is true or false.
 */
package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentLocationCheckFlow(
    private val upstream: Flow<Boolean>
) : Flow<SettingsInput> {
    override suspend fun collect(collector: FlowCollector<SettingsInput>) {
        upstream.collect(CurrentLocationCheckCollector(collector))
    }
}
