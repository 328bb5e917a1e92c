/*
 * Base fragment that connects InfoFragment to a Hilt fragment component. The component comes from
 * a FragmentComponentManager created lazily under double-checked locking. Each onAttach overload
 * first wraps the host context in a component context and then injects InfoFragment, at most once
 * per instance. getContext and the layout inflater supply component-wrapped contexts, and the
 * default ViewModel factory is routed through DefaultViewModelFactories.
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

public abstract class Hilt_InfoFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created from the host context on first attach and never reset here, so the same wrapper serves
   * every later getContext call.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * volatile so that a thread skipping the lock in componentManager still sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Shared by both onAttach paths, so a second attach does not inject again.
   */
  private boolean injected = false;

  public Hilt_InfoFragment() {
    super();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    // Only the first call reaches the injector; the flag is set before it runs, so a failed
    // injection is not repeated.
    if (!injected) {
      injected = true;
      ((InfoFragment_GeneratedInjector) ((Object) this.generatedComponent())).injectInfoFragment(UnsafeCasts.<InfoFragment>unsafeCast(this));
    }
  }

  private void initializeComponentContext() {
    // Must run after super.onAttach, because the wrapper and the flag are both derived from
    // super.getContext().
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    // The superclass attaches first, giving super.getContext() the host context used on the next
    // line.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // With no host context, this returns null unless the fix is disabled, in which case the
    // wrapper built at the earlier attach is still handed out.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh clone per call, so inflated views get a fragment context wrapper instead of the
    // host's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public Hilt_InfoFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // An earlier attach left componentContext set, and the activity found from it must equal this
    // activity. A different one, for example after the fragment was kept across a new activity,
    // throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // inner check keeps creation to one manager.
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
   * Invoked at most once per instance, inside the lock held by componentManager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's default factory is handed to getFragmentFactory as a delegate, and the
    // returned factory is used instead.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
