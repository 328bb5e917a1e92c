/*
 * Holds the mutable parts of an outgoing HTTP request until they are fixed: the URL builder,
 * method, headers, body, execution context and attribute store. takeFrom copies another builder's
 * state into this one. setTypeInfo keeps the body-type attribute in step with a descriptor that
 * may be null.
 */
package http.client

import decoding.DecodedParameters
import functions.UrlBlock
import http.HeaderValuesBuilder
import http.ParameterValuesBuilder
import http.RequestMethod
import http.RequestUrlBuilder
import kotlinx.coroutines.G_2
import kotlinx.coroutines.h0_2
import params.ParameterFactory
import payload.EmptyPayload
import store.AttributeStore
import store.StoreKey
import types.TypeDescriptor
import values.ValuesCopier

class HttpRequestBuilder {
    val url: RequestUrlBuilder = RequestUrlBuilder()
    var method: RequestMethod = RequestMethod.DEFAULT
    val headers: HeaderValuesBuilder = HeaderValuesBuilder()
    var body: Any = EmptyPayload.INSTANCE
    var executionContext: h0_2 = G_2.b()
    val attributes: AttributeStore = AttributeStore()

    /**
     * A null descriptor removes the body-type key instead of storing null, so no earlier type
     * remains.
     */
    fun setTypeInfo(typeInfo: TypeDescriptor?) {
        if (typeInfo != null) {
            attributes.put(AttributeKeys.bodyTypeKey, typeInfo)
        } else {
            attributes.backingMap().remove(AttributeKeys.bodyTypeKey)
        }
    }

    fun takeFrom(builder: HttpRequestBuilder) {
        method = builder.method
        body = builder.body
        // Goes through setTypeInfo so that a source without a type clears this builder's entry.
        setTypeInfo(builder.attributes.getOrNull(AttributeKeys.bodyTypeKey)
                as TypeDescriptor?)
        url.updateScheme(builder.url.scheme)
        url.host = builder.url.host
        url.port = builder.url.port
        url.pathSegments = builder.url.pathSegments
        url.user = builder.url.user
        url.password = builder.url.password
        // Parameters are appended into a fresh builder and the decoded view wraps that copy, so
        // later edits here do not touch the source's parameter object.
        val parametersCopy: ParameterValuesBuilder = ParameterFactory.create()
        ValuesCopier.appendAll(parametersCopy, builder.url.encodedParameters)
        url.encodedParameters = parametersCopy
        url.parameters = DecodedParameters(parametersCopy)
        url.fragment = builder.url.fragment
        url.trailingQuery = builder.url.trailingQuery
        url.pathSegments = url.pathSegments
        // Headers are appended, so entries already in this builder stay.
        ValuesCopier.appendAll(headers, builder.headers)
        val target: AttributeStore = attributes
        val source: AttributeStore = builder.attributes
        // Copy over a snapshot of the source keys
        val iterator: Iterator<*> = source.backingMap().keys.toList().iterator()
        while (iterator.hasNext()) {
            val element: Any? = iterator.next()
            @Suppress("UNCHECKED_CAST")
            val key: StoreKey<Any> = element as StoreKey<Any>
            // A source value overwrites any value held under the same key, and keys found only
            // here are kept.
            target.put(key, source.get(key))
        }
    }

    fun configure(block: UrlBlock) {
        // The URL builder is passed as both arguments.
        block.invoke(url, url)
    }
}
