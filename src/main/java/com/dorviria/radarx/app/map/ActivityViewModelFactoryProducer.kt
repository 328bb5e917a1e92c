/*
 * Yields a lambda returning the hosting activity's default ViewModel factory; the fragment must be
 * attached when it runs.
 */
package com.dorviria.radarx.app.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

@Suppress("FunctionName")
internal fun ActivityViewModelFactoryProducer(fragment: Fragment): () -> ViewModelProvider.Factory = {
    fragment.requireActivity().defaultViewModelProviderFactory
}
