/*
 * Inflates or wraps the hazard fragment layout and keeps direct references to its
 * CoordinatorLayout root, app bar, hazard text view and toolbar. Both inflate overloads end in
 * bind, which looks up each child by ID and builds an instance only once all three are found.
 * Otherwise it throws, naming the first missing ID, so a caller gets either a fully populated
 * binding or an exception, never an instance with null fields.
 */
package com.dorviria.radarx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dorviria.radarx.app.AppResources;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/** A class responsible for managing and inflating layout files with view binding. */
public final class HazardFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind sets it by casting the view it was given, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout appbar;

  @NonNull public final MaterialTextView hazardTextView;

  @NonNull public final MaterialToolbar toolbar;

  private HazardFragmentBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull MaterialTextView hazardTextView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.hazardTextView = hazardTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HazardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes in the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HazardFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.hazard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HazardFragmentBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so after a break it still holds the ID that was not
    // found.
    int id;
    missingId: {
      id = AppResources.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = AppResources.id.hazardTextView;
      MaterialTextView hazardTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (hazardTextView == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new HazardFragmentBinding((CoordinatorLayout) rootView, appbar, hazardTextView, toolbar);
    }
    // Reached only through a break; e.g. if the toolbar lookup returns null, id still holds
    // AppResources.id.toolbar and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
