package com.dorviria.radarx.data.local

/**
 * An unreachable network shows up here as false, not as an exception.
 */
class ConnectionDataSource(private val connectionProvider: ConnectionProvider) {
    /**
     * Checks provider's answer whether the internet is connectable or not.
     */
    suspend fun isInternetConnected(): Boolean = connectionProvider.isInternetConnected()
}
