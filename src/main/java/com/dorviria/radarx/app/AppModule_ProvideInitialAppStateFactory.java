/*
 * Provider for the app's starting AppState, taken from AppModule.INSTANCE.provideInitialAppState
 * and checked for null. It has no inputs, so one shared factory is handed out by create through a
 * holder class.
 */
package com.dorviria.radarx.app;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideInitialAppStateFactory implements Provider {

    public static final class InstanceHolder {

        private static final AppModule_ProvideInitialAppStateFactory INSTANCE = new AppModule_ProvideInitialAppStateFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public AppState get() {
        // Each call asks the module again; whether every caller gets the same state object depends
        // on the module, not on this factory.
        return provideInitialAppState();
    }

    public static AppModule_ProvideInitialAppStateFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AppState provideInitialAppState() {
        AppState provideInitialAppState = AppModule.INSTANCE.provideInitialAppState();
        Preconditions.checkNotNull(provideInitialAppState);
        return provideInitialAppState;
    }
}
