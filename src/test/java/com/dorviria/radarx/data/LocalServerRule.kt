/*
 * Gives tests a running local server whose URL is published in a system property for the rule's
 * lifetime, together with the app's own JSON and HTTP client. runIdlingMainLooper lets a blocking
 * test thread wait on suspend code that needs the main looper.
 */
package com.dorviria.radarx.data

import android.os.Looper
import com.dorviria.radarx.app.AppModule
import com.dorviria.radarx.data.remote.SERVER_PROPERTY
import com.dorviria.radarx.stubs.server.LocalServer
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the local server, points the radarx.server setting at it and gives the app's own HTTP
 * clients (AppModule's providers).
 */
class LocalServerRule : ExternalResource() {
    lateinit var server: LocalServer

    val json = AppModule.provideJson()

    /** Built on first use, inside the test's Android environment. */
    val httpClient by lazy {
        AppModule.provideKtorHttpClient(AppModule.provideOkHttpClient(RuntimeEnvironment.getApplication()), json)
    }

    override fun before() {
        // Starts on port 0 and takes the URL from the server afterwards, so the property carries
        // whatever port it bound.
        server = LocalServer.start(0)
        System.setProperty(SERVER_PROPERTY, server.url())
    }

    override fun after() {
        server.stop()
        // Clearing the property keeps a stopped server's URL from carrying over to the next test
        // or class.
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
    // The test thread keeps draining the main looper every 5 ms; without that, a block waiting on
    // Dispatchers.Main would never finish.
    while (!result.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    // The deferred is already complete, so this returns at once and rethrows any exception the
    // block threw.
    return runBlocking { result.await() }
}
