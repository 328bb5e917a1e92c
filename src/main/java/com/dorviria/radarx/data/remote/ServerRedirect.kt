/*
 * Routes all HTTP calls to one server named by a system property: serverOverride parses the
 * property, and serverRedirectInterceptor rewrites each request's URL to that server.
 */
package com.dorviria.radarx.data.remote

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor

/**
 * JVM system property naming one server (a base URL such as http://127.0.0.1:8080) that stands in
 * for every remote host: when it is set, each request goes there instead of the host the code
 * names, and the connectivity check dials it too.
 */
const val SERVER_PROPERTY = "radarx.server"

/**
 * The server named by [SERVER_PROPERTY], or null when it is not set.
 */
val serverOverride: HttpUrl?
    get() = System.getProperty(SERVER_PROPERTY)?.toHttpUrlOrNull()

/**
 * OkHttp application interceptor sending each request to [server]: scheme, host and port are
 * swapped, path and query kept, and the Host header keeps the host the code named.
 */
fun serverRedirectInterceptor(server: HttpUrl) = Interceptor { chain ->
    val request = chain.request()
    // The port comes from the server too, so a request to https on port 443 goes out as http on
    // 8080 when the server is http on 8080.
    val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
    // header replaces any Host value the request already had.
    chain.proceed(request.newBuilder().url(url).header("Host", request.url.host).build())
}
