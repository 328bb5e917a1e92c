package com.dorviria.radarx.app;

import N2.f;

import O2.c_2;
import O2.g_2;

import Q2.b_2;

import android.content.Context;

import androidx.lifecycle.V_2;

import e.j_2;
import e.k_2;
import e.l_2;

import java.util.Objects;
import java.util.Set;

public abstract class Hilt_MainActivity extends l_2 implements b_2 {
  /**
   * Volatile plus the lock gives double-checked lazy creation: one manager per activity even when
   * threads race.
   */
  private volatile dagger.hilt.android.internal.managers.b_2 componentManager;

  private final Object componentManagerLock = new Object();

  private void _initHiltInternal() {
    // Injection waits until a context is available, which happens before onCreate runs.
    addOnContextAvailableListener(new b.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public Hilt_MainActivity() {
    super();
    // Both constructors register the same saved-state provider under "androidx:appcompat" and the
    // same listeners; keep them identical.
    getSavedStateRegistry().c("androidx:appcompat", new j_2(this));
    addOnContextAvailableListener(new k_2(this));
    _initHiltInternal();
  }

  public Hilt_MainActivity(int id) {
    super(id);
    getSavedStateRegistry().c("androidx:appcompat", new j_2(this));
    addOnContextAvailableListener(new k_2(this));
    _initHiltInternal();
  }

  public b_2 componentManager() {
    return componentManagerInternal();
  }

  public dagger.hilt.android.internal.managers.b_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.b_2(this);
  }
  public final dagger.hilt.android.internal.managers.b_2 componentManagerInternal() {
    if(componentManager == null) {
      synchronized(componentManagerLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  private boolean injected = false;

  public void inject() {
    // Guards against a second context callback injecting twice.
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity((MainActivity)this);
    }
  }

  @Override
  public V_2 getDefaultViewModelProviderFactory() {
    V_2 defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    c_2 hiltInternalFactoryFactory = ((O2.a_2) H0.a_2.z(this, O2.a_2.class)).getHiltInternalFactoryFactory();
    Objects.requireNonNull(hiltInternalFactoryFactory);
    if (getIntent() != null) {
      getIntent().getExtras();
    }
    // Fails fast if either factory is null, before they are combined into the returned factory.
    Objects.requireNonNull(defaultViewModelProviderFactory);
    f viewModelComponentBuilder = hiltInternalFactoryFactory.b;
    Set viewModelKeys = hiltInternalFactoryFactory.a;
    return new g_2(viewModelKeys, defaultViewModelProviderFactory, viewModelComponentBuilder);
  }
}
