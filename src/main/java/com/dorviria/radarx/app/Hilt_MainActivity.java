/*
 * Base activity that injects MainActivity once its context becomes available and creates its
 * component manager lazily, at most once. It also wraps the default view-model factory so that
 * view models come from the activity's component tree.
 */
package com.dorviria.radarx.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.util.Objects;

public abstract class Hilt_MainActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Registered from both constructors, so injection is tied to the moment a context is available
   * whichever constructor builds the activity.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public Hilt_MainActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_MainActivity(int id) {
    super(id);
    _initHiltInternal();
  }

  public ActivityComponentManager componentManager() {
    return componentManagerInternal();
  }

  /**
   * Overridable factory; componentManagerInternal calls it at most once per activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
  /**
   * Double-checked locking: the volatile field publishes the finished manager to other threads,
   * and the recheck inside the lock keeps two racing callers from each creating one.
   */
  public final ActivityComponentManager componentManagerInternal() {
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

  /**
   * Stops inject from injecting a second time if it is reached again.
   */
  private boolean injected = false;

  public void inject() {
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity((MainActivity)this);
    }
  }

  /**
   * Combines the default factory with Hilt's so that view models handled by Hilt resolve through
   * this activity's components and all others fall back to the default.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    // Fails fast if the factory is null, before it is combined into the returned factory.
    Objects.requireNonNull(defaultViewModelProviderFactory);
    return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
  }
}
