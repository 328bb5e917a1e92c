/*
 * Base Application that creates the singleton component lazily through its component manager and
 * injects App once, before Application.onCreate runs.
 */
package com.dorviria.radarx.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
  /**
   * The supplier runs only when the manager first needs the component, and it hands the
   * application itself in as the context module.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerApp_HiltComponents_SingletonC.builder().applicationContextModule(new ApplicationContextModule(Hilt_App.this)).build();
    }
  });

  public ApplicationComponentManager componentManager() {
    return componentManagerInternal();
  }

  public final ApplicationComponentManager componentManagerInternal() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  /**
   * Makes repeated calls to hiltInternalInject harmless, since only the first one injects.
   */
  private boolean injected = false;

  public void hiltInternalInject() {
    if(!injected) {
      injected = true;
      ((App_GeneratedInjector)generatedComponent()).injectApp((App)this);
    }
  }

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so by the time a subclass's call to super.onCreate
    // returns, its injected fields are already set.
    hiltInternalInject();
    super.onCreate();
  }
}
