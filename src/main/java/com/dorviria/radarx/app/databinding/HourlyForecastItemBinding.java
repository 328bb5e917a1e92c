/*
 * Inflates or wraps the hourly forecast item layout, a MaterialCardView holding four
 * MaterialTextViews for forecast text, period date, period name and weather. The inflate overloads
 * build the view tree and pass its root to bind, which resolves each text view by ID and
 * constructs the binding only when every one is found. Because all four fields share one type, the
 * constructor relies on argument position alone to put each view in its field.
 */
package com.dorviria.radarx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorviria.radarx.app.AppResources;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/** A class responsible for managing and inflating layout files with view binding. */
public final class HourlyForecastItemBinding implements ViewBinding {
  /**
   * Comes from casting the root given to bind, so the item layout's root must be a
   * MaterialCardView.
   */
  @NonNull private final MaterialCardView rootView;

  @NonNull public final MaterialTextView forecastTextView;

  @NonNull public final MaterialTextView periodDateTextView;

  @NonNull public final MaterialTextView periodNameTextView;

  @NonNull public final MaterialTextView weatherTextView;

  private HourlyForecastItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView forecastTextView, @NonNull MaterialTextView periodDateTextView,
      @NonNull MaterialTextView periodNameTextView, @NonNull MaterialTextView weatherTextView) {
    this.rootView = rootView;
    this.forecastTextView = forecastTextView;
    this.periodDateTextView = periodDateTextView;
    this.periodNameTextView = periodNameTextView;
    this.weatherTextView = weatherTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyForecastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourlyForecastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, the inflater sizes the card's layout params as a child of that parent;
    // the card is attached only by the code below, and only when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.hourly_forecast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourlyForecastItemBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so the failure path after the block can report which view was
    // missing.
    int id;
    missingId: {
      id = AppResources.id.forecastTextView;
      MaterialTextView forecastTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (forecastTextView == null) {
        break missingId;
      }

      id = AppResources.id.periodDateTextView;
      MaterialTextView periodDateTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (periodDateTextView == null) {
        break missingId;
      }

      id = AppResources.id.periodNameTextView;
      MaterialTextView periodNameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (periodNameTextView == null) {
        break missingId;
      }

      id = AppResources.id.weatherTextView;
      MaterialTextView weatherTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (weatherTextView == null) {
        break missingId;
      }

      // All four views are MaterialTextView, so swapping two arguments here would still compile
      // but put text in the wrong view; the order must match the constructor's parameters.
      return new HourlyForecastItemBinding((MaterialCardView) rootView, forecastTextView,
          periodDateTextView, periodNameTextView, weatherTextView);
    }
    // Only reached through a break, with id holding the first ID whose lookup returned null, so
    // one message names one missing view even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
