/*
 * Sets up a Fragment base so AlertsFragment gets Hilt field injection when it attaches. On the
 * first attach it wraps the host context in a component-aware ContextWrapper. It then asks the
 * lazily built FragmentComponentManager for its component and injects the subclass once.
 * getContext and onGetLayoutInflater hand out that wrapper, so lookups and inflated views resolve
 * through the fragment component, and the default ViewModel factory is routed through Hilt. One
 * instance must stay with one activity, and reattaching it elsewhere fails.
 */
package com.dorviria.radarx.app.map;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AlertsFragment extends Fragment implements GeneratedComponentManagerHolder {
   /**
    * Built from the host context on the first attach or getContext call, then reused because
    * nothing here resets it.
    */
   private ContextWrapper componentContext;
   /**
    * volatile so the unlocked read in getComponentManager sees a fully built manager from any
    * thread.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock;
   /**
    * Read from the host context when the wrapper is made; until then it is false, so getContext
    * returns null while there is no host.
    */
   private boolean disableGetContextFix;
   /**
    * Guards inject so the subclass is injected at most once per instance.
    */
   private boolean injected;

   public Hilt_AlertsFragment() {
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   public Hilt_AlertsFragment(int contentLayoutId) {
      super(contentLayoutId);
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         // Both lines call super.getContext(), the raw host context; calling the override below
         // would recurse back into this method.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public FragmentComponentManager componentManager() {
      return this.getComponentManager();
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // With no host context the fix returns null; with the fix disabled, the stored wrapper is
      // returned even when the host context is gone.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so ViewModels for this fragment can be created through Hilt.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!this.injected) {
         // The flag is set before the injector call, so a nested or repeated attach does not
         // inject a second time.
         this.injected = true;
         ((AlertsFragment_GeneratedInjector)this.generatedComponent()).injectAlertsFragment(UnsafeCasts.<AlertsFragment>unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper context = this.componentContext;
      boolean sameActivity;
      // A null wrapper means this is the first attach; otherwise the activity behind the stored
      // wrapper must be this same activity.
      if (context == null || FragmentComponentManager.findActivity(context) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      // Fails when the fragment is attached to a different activity, since the stored wrapper
      // still points at the old one.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public void onAttach(Context context) {
      // Same setup without the activity check; if both overloads run on one attach, the injected
      // flag keeps injection to a single pass.
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned onto a wrapper so views inflated by this fragment see its component
      // context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   // Lazily creates the component manager with double-checked locking.
   public final FragmentComponentManager getComponentManager() {
      // Fast path: once the manager exists, no lock is taken.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            // Re-checked under the lock so two threads that both passed the first test create only
            // one manager.
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }
}
