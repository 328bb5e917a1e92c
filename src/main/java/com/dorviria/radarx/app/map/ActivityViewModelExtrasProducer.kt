/*
 * Yields a lambda that returns the caller's extras producer result if one is given, otherwise the
 * hosting activity's default creation extras.
 */
package com.dorviria.radarx.app.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("FunctionName")
internal fun ActivityViewModelExtrasProducer(
    extrasProducer: (() -> CreationExtras)?,
    fragment: Fragment
): () -> CreationExtras = {
    extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
