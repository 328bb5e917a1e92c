/*
 * Base fragment that connects HazardFragment to a Hilt fragment component. A
 * FragmentComponentManager is created lazily under double-checked locking and supplies that
 * component. On attach, either onAttach overload first wraps the host context in a component
 * context and then injects HazardFragment through the component once. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and the default ViewModel factory goes through
 * DefaultViewModelFactories. Injection relies on this instance being a HazardFragment at runtime.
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

public abstract class Hilt_HazardFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach from the host context and kept afterwards; nothing here clears it,
   * so a later attach reuses the same wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context at the same moment componentContext is built. It decides whether
   * getContext still returns the wrapper once the fragment no longer has a host context.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so that the unlocked first read in componentManager sees a fully constructed manager
   * published by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_HazardFragment() {
    super();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    // Both attach paths reach here; the first call injects and later calls do nothing.
    if (!injected) {
      // The flag is set before injection runs, so if injection throws, a later call does not retry
      // it.
      injected = true;
      ((HazardFragment_GeneratedInjector) ((Object) this.generatedComponent())).injectHazardFragment(UnsafeCasts.<HazardFragment>unsafeCast(this));
    }
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper, and it needs super.getContext() to be the host
    // context, so callers run it after super.onAttach.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so that the host context exists before initializeComponentContext
    // reads it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null. With the flag false this returns null; with it
    // true, the wrapper cached at the earlier attach is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Every call clones the inflater, so views inflated for this fragment get a fragment context
    // wrapper instead of the host's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Passes the layout id to Fragment, which inflates that layout as this fragment's view.
   */
  public Hilt_HazardFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A non-null componentContext means an earlier attach, and the activity behind it must be this
    // one. For example, attaching to activity A and later to activity B throws
    // IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The outer check skips the lock once the manager is set. The inner check stops two threads
    // that both saw null from each creating a manager.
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
   * Called at most once per instance, from inside the lock in componentManager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is handed to getFragmentFactory together with this fragment rather than
    // returned as is.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
