/*
 * Inflates or wraps the hourly forecast fragment layout and keeps references to its
 * CoordinatorLayout root, app bar, forecast RecyclerView, progress indicator and toolbar. Every
 * path to an instance runs through bind, which finds the four children in a fixed order and builds
 * the binding only when all are present. A missing child stops the search at once and produces a
 * NullPointerException naming that ID, so the children after it are never looked up.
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
public final class HourlyForecastFragmentBinding implements ViewBinding {
  /**
   * Filled by casting the view passed to bind, so this layout's root must be a CoordinatorLayout
   * or bind fails with ClassCastException.
   */
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout appbar;

  @NonNull public final RecyclerView hourlyForecastRecyclerView;

  @NonNull public final CircularProgressIndicator progressIndicator;

  @NonNull public final MaterialToolbar toolbar;

  private HourlyForecastFragmentBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull RecyclerView hourlyForecastRecyclerView,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.hourlyForecastRecyclerView = hourlyForecastRecyclerView;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyForecastFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourlyForecastFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached here rather than by the inflater; with attachToParent true, parent must
    // not be null because addView is called on it.
    View root = inflater.inflate(AppResources.layout.hourly_forecast_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourlyForecastFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up; the labeled block below exits with break on the
    // first null result, leaving id pointing at that view.
    int id;
    missingId: {
      id = AppResources.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = AppResources.id.hourlyForecastRecyclerView;
      RecyclerView hourlyForecastRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastRecyclerView == null) {
        break missingId;
      }

      id = AppResources.id.progressIndicator;
      // If a view with this ID exists but is of another type, the cast throws ClassCastException
      // rather than reaching the missing-ID report.
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new HourlyForecastFragmentBinding((CoordinatorLayout) rootView, appbar,
          hourlyForecastRecyclerView, progressIndicator, toolbar);
    }
    // Turns the numeric ID into its resource name for the message; e.g. a missing progress
    // indicator gives a message ending in the full resource name of progressIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
