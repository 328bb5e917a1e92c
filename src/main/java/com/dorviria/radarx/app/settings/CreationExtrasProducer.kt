/*
 * Supplies creation extras for a view model scoped to a fragment's host activity.
 */
package com.dorviria.radarx.app.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * Uses the given producer when present; otherwise requireActivity throws if the fragment isn't
     * attached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.let { it.invoke() } ?: fragment.requireActivity().defaultViewModelCreationExtras
}
