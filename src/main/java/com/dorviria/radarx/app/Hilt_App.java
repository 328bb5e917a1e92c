package com.dorviria.radarx.app;

import Q2.b_2;

import android.app.Application;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.h_2;

public abstract class Hilt_App extends Application implements b_2 {
  /**
   * The singleton component is built lazily, on first request, with the application as its
   * context.
   */
  private final g_2 componentManager = new g_2(new h_2() {
    @Override
    public Object get() {
      return DaggerApp_HiltComponents_SingletonC.builder().applicationContextModule(new P2.a_2(Hilt_App.this)).build();
    }
  });

  public b_2 componentManager() {
    return componentManagerInternal();
  }

  public final g_2 componentManagerInternal() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  private boolean injected = false;

  /**
   * The flag limits injection to once per instance, even if this is called again.
   */
  public void hiltInternalInject() {
    if(!injected) {
      injected = true;
      ((App_GeneratedInjector)generatedComponent()).injectApp((App)this);
    }
  }

  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }
}
