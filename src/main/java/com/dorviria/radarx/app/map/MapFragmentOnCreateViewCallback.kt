/*
 * Connects a ready WeatherMap to the AppMachine by passing it the fragment's inputs, then renders
 * each emitted state and reacts to each effect.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.AppMachine
import com.dorviria.radarx.app.databinding.MapFragmentBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn

class MapFragmentOnCreateViewCallback(
    private val fragment: MapFragment,
    private val machine: AppMachine,
    private val binding: MapFragmentBinding,
) : (WeatherMap) -> Unit {
    override fun invoke(map: WeatherMap) {
        // Both collectors are launched in the view lifecycle scope, so they stop when the
        // fragment's view is destroyed, even if the fragment itself lives on.
        machine.connect(fragment.inputs(binding, map))
        machine.states
            .onEach { state -> fragment.render(binding, map, state) }
            .launchIn(fragment.viewLifecycleOwner.lifecycleScope)
        machine.effects
            .onEach { effect -> fragment.react(binding, map, effect) }
            .launchIn(fragment.viewLifecycleOwner.lifecycleScope)
    }
}
