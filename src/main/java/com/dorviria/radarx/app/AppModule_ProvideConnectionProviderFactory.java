/*
 * Provider for a ConnectionProvider that needs no inputs and gets it from
 * AppModule.INSTANCE.provideConnectionProvider. Since the factory itself has no state, one shared
 * instance is handed out by create.
 */
package com.dorviria.radarx.app;

import com.dorviria.radarx.data.local.ConnectionProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideConnectionProviderFactory implements Provider {

    public static final class InstanceHolder {

        /**
         * Made on first use of InstanceHolder, with JVM class initialisation making sure only one
         * factory is ever created.
         */
        private static final AppModule_ProvideConnectionProviderFactory INSTANCE = new AppModule_ProvideConnectionProviderFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public ConnectionProvider get() {
        return provideConnectionProvider();
    }

    public static AppModule_ProvideConnectionProviderFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Each call asks the module again and checks that the result is not null; no result is cached
     * here.
     */
    public static ConnectionProvider provideConnectionProvider() {
        ConnectionProvider provideConnectionProvider = AppModule.INSTANCE.provideConnectionProvider();
        Preconditions.checkNotNull(provideConnectionProvider);
        return provideConnectionProvider;
    }
}
