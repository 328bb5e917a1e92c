/*
 * Holds a received HTTP response: status, headers, protocol version, body and call context,
 * together with the time the caller gives for the request.
 */
package http.client

import http.HeaderValues
import http.ProtocolVersion
import http.StatusCode
import kotlin.coroutines.CoroutineContext
import response.ResponseHeaders
import time.Timestamp
import time.Timestamps

class HttpResponseData (
    statusCode: StatusCode,
    requestTime: Timestamp,
    headers: ResponseHeaders,
    version: ProtocolVersion,
    body: Any,
    callContext: CoroutineContext
) {
    val statusCode: StatusCode = statusCode
    val requestTime: Timestamp = requestTime
    val headers: HeaderValues = headers
    val version: ProtocolVersion = version
    val body: Any = body
    val callContext: CoroutineContext = callContext
    /**
     * Set by Timestamps.create(null) when this object is constructed, whereas requestTime comes
     * from the caller.
     */
    val responseTime: Timestamp = Timestamps.create(null)

    override fun toString(): String {
        return "HttpResponseData=(statusCode=$statusCode)"
    }
}
