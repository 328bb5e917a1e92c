/*
 * Holds the module parts for AppMachine: an abstract binding that exposes an AppMachine as a
 * ViewModel, and a key module that returns a string identifying the machine.
 */
package com.dorviria.radarx.app;

import androidx.lifecycle.ViewModel;

public final class AppMachine_HiltModules {

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(AppMachine impl);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            // The key is AppMachine's fully qualified class name, so it must be kept in step if
            // the class is renamed or moved.
            return "com.dorviria.radarx.app.AppMachine";
        }
    }

    private AppMachine_HiltModules() {
    }
}
