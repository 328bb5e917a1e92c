/*
 * Typed view references for the forecast_item card layout, rooted in a MaterialCardView. bind
 * finds five children in this order: forecastTextView, hourlyButton, periodDateTextView,
 * periodNameTextView and temperatureTextView. It builds the binding only if all of them are
 * present; otherwise it throws a NullPointerException with the first missing view's resource name.
 * inflate builds the tree, optionally adds it to parent, and delegates to bind.
 */
package com.dorviria.radarx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviria.radarx.app.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ForecastItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView forecastTextView;

  /**
   * The only child that is not a MaterialTextView; it is looked up and cast as an ImageButton.
   */
  @NonNull
  public final ImageButton hourlyButton;

  @NonNull
  public final MaterialTextView periodDateTextView;

  @NonNull
  public final MaterialTextView periodNameTextView;

  @NonNull
  public final MaterialTextView temperatureTextView;

  /**
   * Three of the four text views sit after hourlyButton in this list. Swapping any two
   * MaterialTextView arguments would still compile but store the wrong view.
   */
  private ForecastItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView forecastTextView, @NonNull ImageButton hourlyButton,
      @NonNull MaterialTextView periodDateTextView, @NonNull MaterialTextView periodNameTextView,
      @NonNull MaterialTextView temperatureTextView) {
    this.rootView = rootView;
    this.forecastTextView = forecastTextView;
    this.hourlyButton = hourlyButton;
    this.periodDateTextView = periodDateTextView;
    this.periodNameTextView = periodNameTextView;
    this.temperatureTextView = temperatureTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForecastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForecastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the root is added below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.forecast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForecastItemBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if periodDateTextView and temperatureTextView are both absent, lookups one and
    // two succeed. The third breaks out with id set to R.id.periodDateTextView, and
    // temperatureTextView is never checked.
    missingId: {
      id = R.id.forecastTextView;
      MaterialTextView forecastTextView = ViewBindings.findChildViewById(rootView, id);
      if (forecastTextView == null) {
        break missingId;
      }

      id = R.id.hourlyButton;
      ImageButton hourlyButton = ViewBindings.findChildViewById(rootView, id);
      if (hourlyButton == null) {
        break missingId;
      }

      id = R.id.periodDateTextView;
      MaterialTextView periodDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (periodDateTextView == null) {
        break missingId;
      }

      id = R.id.periodNameTextView;
      MaterialTextView periodNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (periodNameTextView == null) {
        break missingId;
      }

      id = R.id.temperatureTextView;
      MaterialTextView temperatureTextView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTextView == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView; another root type throws ClassCastException.
      return new ForecastItemBinding((MaterialCardView) rootView, forecastTextView, hourlyButton,
          periodDateTextView, periodNameTextView, temperatureTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
