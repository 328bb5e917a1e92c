/*
 * Holds a request as an engine receives it: URL, method, headers, body, execution context and
 * attributes. The capability keys are read from the attributes once, at construction.
 */
package http.client

import content.OutgoingBody
import engine.EngineKeys
import http.HeaderValues
import http.HeaderValuesImpl
import http.RequestMethod
import http.RequestUrl
import kotlinx.coroutines.h0_2
import plugins.RequestCapabilities
import store.AttributeStore

class HttpRequestData2 (
    url: RequestUrl,
    method: RequestMethod,
    headers: HeaderValuesImpl,
    body: OutgoingBody,
    executionContext: h0_2,
    attributes: AttributeStore
) {
    val url: RequestUrl = url
    val method: RequestMethod = method
    val headers: HeaderValues = headers
    val body: OutgoingBody = body
    val executionContext: h0_2 = executionContext
    val attributes: AttributeStore = attributes
    /**
     * An empty set when the attributes hold no capabilities map.
     */
    val capabilities: Set<*> = (attributes.getOrNull(EngineKeys.CAPABILITIES) as Map<*, *>?)
        ?.keys
        ?: emptySet<Any?>()

    /**
     * Returns the entry under PRIMARY in the capabilities map, or null when either the map or the
     * entry is missing.
     */
    fun getTypeInfo(): Any? {
        return (attributes.getOrNull(EngineKeys.CAPABILITIES) as Map<*, *>?)
            ?.get(RequestCapabilities.PRIMARY)
    }

    override fun toString(): String {
        return "HttpRequestData(url=$url, method=$method)"
    }
}
