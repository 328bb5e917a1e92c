/*
 * Provider that builds a ConnectionDataSource from a ConnectionProvider through
 * AppModule.INSTANCE.provideConnectionDataSource. Together with the ConnectionProvider factory it
 * forms a two-step chain: that factory's value is what this one's injected provider must supply.
 */
package com.dorviria.radarx.app;

import com.dorviria.radarx.data.local.ConnectionDataSource;
import com.dorviria.radarx.data.local.ConnectionProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideConnectionDataSourceFactory implements Provider {
    private final Provider connectionProvider;

    public AppModule_ProvideConnectionDataSourceFactory(Provider connectionProvider) {
        this.connectionProvider = connectionProvider;
    }

    @Override
    public ConnectionDataSource get() {
        // The upstream provider is asked on each call, so whether two data sources share one
        // ConnectionProvider depends on that provider, not on this class.
        return provideConnectionDataSource((ConnectionProvider) this.connectionProvider.get());
    }

    public static AppModule_ProvideConnectionDataSourceFactory create(Provider connectionProvider) {
        return new AppModule_ProvideConnectionDataSourceFactory(connectionProvider);
    }

    /**
     * Direct static path for callers that already hold a ConnectionProvider; null from the module
     * raises NullPointerException.
     */
    public static ConnectionDataSource provideConnectionDataSource(ConnectionProvider connectionProvider) {
        ConnectionDataSource provideConnectionDataSource = AppModule.INSTANCE.provideConnectionDataSource(connectionProvider);
        Preconditions.checkNotNull(provideConnectionDataSource);
        return provideConnectionDataSource;
    }
}
