package com.dorviria.radarx.app.map

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import b1.a.b.a.a
import kotlin.jvm.functions.Function0

// Builds the owner of a view model shared through the hosting activity
class SharedViewModelProviderLambda(
    private val fragment: Fragment
) : Function0<a> {
    override fun invoke(): a {
        // requireActivity throws IllegalStateException when the fragment is detached; invoke only
        // while attached.
        val storeOwner: ViewModelStoreOwner = fragment.requireActivity()
        val activity: FragmentActivity = fragment.requireActivity()
        // The activity's store outlives this fragment.
        return a(
            storeOwner.viewModelStore,
            activity
        )
    }
}
