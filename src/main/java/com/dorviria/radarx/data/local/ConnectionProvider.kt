/*
 * Reports internet reachability by opening and immediately closing a TCP socket on the IO
 * dispatcher, without sending any data.
 */
package com.dorviria.radarx.data.local

import com.dorviria.radarx.data.remote.serverOverride
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.coroutines.resume

class ConnectionProvider {
    /**
     * Tries establishing a connection with 8.8.8.8, a public DNS server, or with the server that
     * the radarx.server setting names.
     */
    suspend fun isInternetConnected(): Boolean = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val connected = try {
                Socket().use {
                    // The timeout argument is 5,000 milliseconds.
                    it.connect(serverOverride?.let { server -> InetSocketAddress(server.host, server.port) }
                        ?: InetSocketAddress("8.8.8.8", 53), 5_000)
                }
                true
            } catch (e: Exception) {
                false
            }
            continuation.resume(connected)
        }
    }
}
