/*
 * Stateless singleton output yielding the open-search effect, emitted by openSearchAction in
 * SearchBlock.
 */
package com.dorviria.radarx.app

internal object OpenSearchOutput : () -> AppOutput {
    override fun invoke(): AppOutput = AppEffect.OpenSearch
}
