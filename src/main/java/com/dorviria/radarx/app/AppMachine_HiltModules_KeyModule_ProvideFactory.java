/*
 * Provider for the AppMachine key string that gets the value from KeyModule.provide and rejects
 * null. A single shared instance is handed out by create.
 */
package com.dorviria.radarx.app;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppMachine_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static final class InstanceHolder {

        /**
         * Holder idiom: the instance is made when InstanceHolder is first used, and JVM class
         * initialisation makes that happen once even under concurrent calls.
         */
        private static final AppMachine_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppMachine_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public String get() {
        return provide();
    }

    public static AppMachine_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String provide = AppMachine_HiltModules.KeyModule.provide();
        // Dagger's checkNotNull throws NullPointerException if the module returns null, so callers
        // never get a null key.
        Preconditions.checkNotNull(provide);
        return provide;
    }
}
