/*
 * Fixed view of a request that takes method, URL, body and attributes from an HttpRequestParts
 * when built, and takes its coroutine context from the owning call. The fields are final, so after
 * construction the view always returns the same references.
 */
package http.client;

import call.HttpCall;
import http.Content;
import http.HttpMethod;
import http.Url;

import kotlin.coroutines.CoroutineContext;

import util.Attributes;

public final class HttpRequestDataImpl implements HttpRequestData {
    public final HttpCall call;
    public final HttpMethod method;
    public final Url url;
    public final Content body;
    public final Attributes attributes;

    /**
     * The references are read from data once; if data's fields are set again later, this object
     * keeps the old values, while the objects they point to stay shared.
     */
    public HttpRequestDataImpl(HttpCall call, HttpRequestParts data) {
        this.call = call;
        this.method = data.method;
        this.url = data.url;
        this.body = data.body;
        this.attributes = data.attributes;
    }

    @Override // http.client.HttpRequestData
    public final HttpMethod getMethod() {
        return this.method;
    }

    @Override // http.client.HttpRequestData
    public final Attributes getAttributes() {
        return this.attributes;
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        // Read from the call on every access instead of stored, so the request always reports the
        // call's current context.
        return this.call.getCoroutineContext();
    }

    @Override // http.Message
    public final Content getBody() {
        return this.body;
    }

    @Override // http.client.HttpRequestData
    public final Url getUrl() {
        return this.url;
    }
}
