/*
 * Sets the time chip's text to the fragment's clock string for the given time, or clears it when
 * time is null.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.databinding.MapFragmentBinding

internal class TimeChipUpdater(
    private val binding: MapFragmentBinding,
    private val fragment: MapFragment
) : Function1<Long?, Unit> {

    override fun invoke(time: Long?) {
        binding.timeChip.text = time?.let { fragment.getAsClockString(it) }
    }
}
