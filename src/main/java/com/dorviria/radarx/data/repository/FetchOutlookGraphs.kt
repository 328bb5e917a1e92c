/*
 * Starts concurrent outlook downloads from an NWS product list and hands back the pending results
 * unawaited. Graph types with no active graph, or a null graph list, add no entry.
 */
package com.dorviria.radarx.data.repository

import com.dorviria.radarx.data.asOutlook
import com.dorviria.radarx.data.remote.response.nwsnew.NwsProductList
import com.dorviria.radarx.domain.entity.Outlook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

// Starts one fetch per graph type, for the first active graph of that type.
internal suspend fun InfoRepositoryImpl.fetchOutlookGraphs(
    prods: NwsProductList,
    scope: CoroutineScope
): List<Deferred<Outlook>> {
    // Output follows enum declaration order, so three types with two matches give two Deferreds.
    return NwsProductList.Graph.Type.values().mapNotNull { type ->
        prods.graph?.firstOrNull { it?.type == type && it.isActive() }?.id?.let { id ->
            scope.async {
                // Fetch and asOutlook conversion both run inside the coroutine, so their errors
                // surface when the Deferred is awaited.
                nwsNewDataSource.getNwsProduct(id).asOutlook
            }
        }
    }
}
