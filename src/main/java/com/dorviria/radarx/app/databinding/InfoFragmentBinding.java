/*
 * Inflates or wraps the info fragment layout and exposes its app bar, info RecyclerView, progress
 * indicator and toolbar as final fields next to the CoordinatorLayout root. Inflation and binding
 * are split so a caller can either inflate fresh views or bind an existing root; both routes go
 * through bind. bind checks the four children in turn and either builds the binding with all of
 * them or throws a NullPointerException that names the first ID it could not find.
 */
package com.dorviria.radarx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorviria.radarx.app.AppResources;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

/** A class responsible for managing and inflating layout files with view binding. */
public final class InfoFragmentBinding implements ViewBinding {
  /**
   * Set once from the root passed to bind and returned unchanged by getRoot; the cast in bind
   * requires the root to be a CoordinatorLayout.
   */
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout appbar;

  @NonNull public final RecyclerView infoRecyclerView;

  @NonNull public final CircularProgressIndicator progressIndicator;

  @NonNull public final MaterialToolbar toolbar;

  private InfoFragmentBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull RecyclerView infoRecyclerView,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.infoRecyclerView = infoRecyclerView;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only shapes the layout params; with
    // attachToParent true the root is added here, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFragmentBinding bind(@NonNull View rootView) {
    // Overwritten before every lookup, so when the block is left by break it names the view that
    // was missing.
    int id;
    missingId: {
      id = AppResources.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = AppResources.id.infoRecyclerView;
      RecyclerView infoRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (infoRecyclerView == null) {
        break missingId;
      }

      id = AppResources.id.progressIndicator;
      // A view under this ID of another type fails the cast with ClassCastException instead of the
      // missing-ID message.
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, so every field of the new instance
      // is set.
      return new InfoFragmentBinding((CoordinatorLayout) rootView, appbar, infoRecyclerView,
          progressIndicator, toolbar);
    }
    // getResourceName turns the numeric id into a readable resource name; e.g. if infoRecyclerView
    // is absent, the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
