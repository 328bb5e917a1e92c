/*
 * Yields a lambda returning the hosting activity's ViewModelStore, so ViewModels resolved through
 * it live in the activity's store.
 */
package com.dorviria.radarx.app.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

@Suppress("FunctionName")
internal fun ActivityViewModelStoreProducer(fragment: Fragment): () -> ViewModelStore = {
    val factoryPromise = fragment.requireActivity()

    factoryPromise.viewModelStore
}
