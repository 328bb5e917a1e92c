/*
 * Supplies the host activity's view model store, so view models resolved through it are shared
 * activity-wide.
 */
package com.dorviria.radarx.app.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
