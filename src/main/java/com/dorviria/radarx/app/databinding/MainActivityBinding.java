/*
 * Holds typed references to the views of the main_activity layout, whose root is a DrawerLayout.
 * Either inflate overload builds the view tree and hands its root to bind. bind can also be called
 * on a tree that was inflated elsewhere. It looks up each required child by id and only then calls
 * the private constructor, so every field of a returned instance is set. If any child is missing,
 * bind throws instead of returning a partial object, and the instance keeps no state beyond the
 * stored views.
 */
package com.dorviria.radarx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dorviria.radarx.app.AppResources;
import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same DrawerLayout in drawerLayout too, so both fields
   * refer to one view.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FragmentContainerView adFragmentContainerView;

  @NonNull
  public final FragmentContainerView drawerFragmentContainerView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView mapFragmentContainerView;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final CoordinatorLayout overlayFragmentContainerView;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  @NonNull
  public final ImageView splashImageView;

  @NonNull
  public final ConstraintLayout splashOverlay;

  private MainActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull FragmentContainerView adFragmentContainerView,
      @NonNull FragmentContainerView drawerFragmentContainerView,
      @NonNull DrawerLayout drawerLayout, @NonNull FragmentContainerView mapFragmentContainerView,
      @NonNull NavigationView navigationView,
      @NonNull CoordinatorLayout overlayFragmentContainerView,
      @NonNull CoordinatorLayout snackbarContainer, @NonNull ImageView splashImageView,
      @NonNull ConstraintLayout splashOverlay) {
    this.rootView = rootView;
    this.adFragmentContainerView = adFragmentContainerView;
    this.drawerFragmentContainerView = drawerFragmentContainerView;
    this.drawerLayout = drawerLayout;
    this.mapFragmentContainerView = mapFragmentContainerView;
    this.navigationView = navigationView;
    this.overlayFragmentContainerView = overlayFragmentContainerView;
    this.snackbarContainer = snackbarContainer;
    this.splashImageView = splashImageView;
    this.splashOverlay = splashOverlay;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root rather than the
    // parent, which is what bind expects; the parent is passed only for layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(AppResources.layout.main_activity, parent, false);
    // A true attachToParent requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes the id before its lookup, so a break leaves id naming exactly the view that
    // was not found; the lookups run in alphabetical order of the id names, so only the first
    // missing view in that order is reported.
    missingId: {
      id = AppResources.id.adFragmentContainerView;
      FragmentContainerView adFragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (adFragmentContainerView == null) {
        break missingId;
      }

      id = AppResources.id.drawerFragmentContainerView;
      FragmentContainerView drawerFragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (drawerFragmentContainerView == null) {
        break missingId;
      }

      // The drawer layout is the root itself, not a descendant, so it is not looked up and can
      // never be reported missing; a root of another class fails with ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = AppResources.id.mapFragmentContainerView;
      FragmentContainerView mapFragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentContainerView == null) {
        break missingId;
      }

      id = AppResources.id.navigationView;
      NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = AppResources.id.overlayFragmentContainerView;
      CoordinatorLayout overlayFragmentContainerView = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayFragmentContainerView == null) {
        break missingId;
      }

      id = AppResources.id.snackbarContainer;
      CoordinatorLayout snackbarContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = AppResources.id.splashImageView;
      ImageView splashImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (splashImageView == null) {
        break missingId;
      }

      id = AppResources.id.splashOverlay;
      ConstraintLayout splashOverlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (splashOverlay == null) {
        break missingId;
      }

      return new MainActivityBinding((DrawerLayout) rootView, adFragmentContainerView,
          drawerFragmentContainerView, drawerLayout, mapFragmentContainerView, navigationView,
          overlayFragmentContainerView, snackbarContainer, splashImageView, splashOverlay);
    }
    // Turns the numeric id into its resource name for the message; for example, a layout lacking
    // only the splash overlay passes seven lookups and then fails here naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
