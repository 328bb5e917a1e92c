/*
 * Base fragment that connects HourlyForecastFragment to a Hilt fragment component. A lazily
 * created FragmentComponentManager, built under double-checked locking, provides the component.
 * Each onAttach overload wraps the host context and then injects HourlyForecastFragment, guarded
 * so that injection happens once per instance. getContext and the layout inflater return
 * component-wrapped contexts, and ViewModels come from a factory built by
 * DefaultViewModelFactories.
 */
package com.dorviria.radarx.app.info;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HourlyForecastFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Assigned once, on first attach; every later call to getContext or initializeComponentContext
   * reuses it.
   */
  private ContextWrapper componentContext;

  /**
   * Captured together with componentContext and consulted only by getContext.
   */
  private boolean disableGetContextFix;

  /**
   * volatile because componentManager reads it outside the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_HourlyForecastFragment() {
    super();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    // Both onAttach overloads call inject, and this check turns every call after the first into a
    // no-op.
    if (!injected) {
      // Marked before the injector runs, so an exception during injection is not retried on a
      // later attach.
      injected = true;
      ((HourlyForecastFragment_GeneratedInjector) ((Object) this.generatedComponent())).injectHourlyForecastFragment(UnsafeCasts.<HourlyForecastFragment>unsafeCast(this));
    }
  }

  private void initializeComponentContext() {
    // The wrapper is built from super.getContext(), which holds the host context only after
    // super.onAttach, so each onAttach calls this after super.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    // The host context must be set by super before the wrapper is built from it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Once detached, this returns null unless the fix is disabled, in which case the previously
    // built wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater on each call, so views it inflates see a fragment context wrapper instead
    // of the host's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Forwards the layout id so Fragment inflates it as this fragment's view.
   */
  public Hilt_HourlyForecastFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // If the fragment was attached before, its stored wrapper must lead back to the same activity.
    // Otherwise IllegalStateException is thrown with the message shown.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The first check avoids locking after creation; the second, inside the lock, stops a
    // duplicate manager when two threads race.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Reached once per instance, under the lock taken in componentManager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed to getFragmentFactory as its delegate, and the result is
    // used in its place.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
