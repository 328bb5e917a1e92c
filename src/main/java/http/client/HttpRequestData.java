/*
 * Read-only view of an outgoing request: its method, URL and attributes, plus the body from
 * Message and a coroutine context from CoroutineScope.
 */
package http.client;

import http.HttpMethod;
import http.Message;
import http.Url;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import util.Attributes;

public interface HttpRequestData extends Message, CoroutineScope {
    HttpMethod getMethod();
    Attributes getAttributes();
    @Override
    CoroutineContext getCoroutineContext();
    Url getUrl();
}
