package com.dorviria.radarx.data

import android.os.Looper
import com.dorviria.radarx.data.remote.SERVER_PROPERTY
import com.dorviria.radarx.data.remote.serverOverride
import com.dorviria.radarx.data.remote.serverRedirectInterceptor
import com.dorviria.radarx.stubs.server.LocalServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * Starts the local server, points the radarx.server setting at it and builds the HTTP clients
 * with the configuration of AppModule's providers (Json, Ktor on OkHttp with the three JSON
 * content types, the redirect interceptor). AppModule itself is not in the build yet.
 */
class LocalServerRule : ExternalResource() {
    lateinit var server: LocalServer
    lateinit var httpClient: HttpClient

    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    override fun before() {
        server = LocalServer.start(0)
        System.setProperty(SERVER_PROPERTY, server.url())
        val okHttpClient = OkHttpClient.Builder()
            .apply { serverOverride?.let { addInterceptor(serverRedirectInterceptor(it)) } }
            .build()
        httpClient = HttpClient(OkHttp) {
            engine { preconfigured = okHttpClient }
            followRedirects = true
            expectSuccess = true
            install(ContentNegotiation) {
                json(json)
                json(json, ContentType.parse("application/geo+json"))
                json(json, ContentType.parse("application/ld+json"))
            }
        }
    }

    override fun after() {
        httpClient.close()
        server.stop()
        System.clearProperty(SERVER_PROPERTY)
    }
}

/**
 * Runs [block] off the main thread while the Robolectric main looper is idled, for code that
 * hops onto Dispatchers.Main or gets its callbacks there.
 */
@OptIn(DelicateCoroutinesApi::class)
fun <T> runIdlingMainLooper(block: suspend () -> T): T {
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    while (!result.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return runBlocking { result.await() }
}
