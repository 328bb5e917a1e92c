/*
 * Typed view references for the conditions_layout card, whose root is a MaterialCardView. bind
 * looks up 28 child views under the root, one at a time, in alphabetical order of their ID names.
 * It builds the binding only when every one is found; the first absent view ends the search with a
 * NullPointerException naming its ID. The eight LinearLayouts found under R.id.a through R.id.h
 * are stored in the fields rowA through rowH. The text views and infoContainer keep the names of
 * their IDs. inflate creates the tree from the layout, optionally adds it to parent, and hands the
 * root to bind.
 */
package com.dorviria.radarx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorviria.radarx.app.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ConditionsLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Most text view fields come in pairs such as dewpointLabelTextView and dewpointTextView, and
   * each member of a pair is found by its own ID. weatherTextView, periodNameTextView and
   * descriptionTextView have no such partner.
   */
  @NonNull
  public final MaterialTextView dewpointLabelTextView;

  @NonNull
  public final MaterialTextView dewpointTextView;

  @NonNull
  public final MaterialTextView humidityLabelTextView;

  @NonNull
  public final MaterialTextView humidityTextView;

  @NonNull
  public final MaterialTextView periodNameTextView;

  @NonNull
  public final MaterialTextView pressureLabelTextView;

  @NonNull
  public final MaterialTextView pressureTextView;

  @NonNull
  public final MaterialTextView visibilityLabelTextView;

  @NonNull
  public final MaterialTextView visibilityTextView;

  @NonNull
  public final MaterialTextView weatherTextView;

  @NonNull
  public final MaterialTextView windTextView;

  /**
   * rowA through rowH are filled from the views with IDs a through h, letter for letter: rowA from
   * R.id.a and rowH from R.id.h.
   */
  @NonNull
  public final LinearLayout rowA;

  @NonNull
  public final LinearLayout rowB;

  @NonNull
  public final LinearLayout rowC;

  @NonNull
  public final LinearLayout rowD;

  @NonNull
  public final LinearLayout rowE;

  @NonNull
  public final LinearLayout rowF;

  @NonNull
  public final LinearLayout rowG;

  @NonNull
  public final LinearLayout rowH;

  /**
   * The only ConstraintLayout child. It is looked up by R.id.infoContainer like the others and
   * must exist for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final MaterialTextView feelsLabelTextView;

  @NonNull
  public final MaterialTextView feelsTextView;

  @NonNull
  public final MaterialTextView sunsetLabelTextView;

  @NonNull
  public final MaterialTextView sunsetTextView;

  @NonNull
  public final MaterialTextView descriptionTextView;

  @NonNull
  public final MaterialTextView sunriseLabelTextView;

  @NonNull
  public final MaterialTextView sunriseTextView;

  @NonNull
  public final MaterialTextView windLabelTextView;

  /**
   * Parameters follow bind's lookup order, not the field order above. Most share the type
   * MaterialTextView, so swapping two arguments still compiles but stores the wrong view. The call
   * in bind and this list must be kept in step.
   */
  private ConditionsLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout anchorView, @NonNull LinearLayout baseView,
      @NonNull LinearLayout contentView, @NonNull LinearLayout detailView,
      @NonNull MaterialTextView descriptionTextView, @NonNull MaterialTextView dewpointLabelTextView,
      @NonNull MaterialTextView dewpointTextView, @NonNull LinearLayout errorView,
      @NonNull LinearLayout footerView, @NonNull MaterialTextView feelsLabelTextView,
      @NonNull MaterialTextView feelsTextView, @NonNull LinearLayout graphView,
      @NonNull LinearLayout headerView, @NonNull MaterialTextView humidityLabelTextView,
      @NonNull MaterialTextView humidityTextView, @NonNull ConstraintLayout infoContainer,
      @NonNull MaterialTextView periodNameTextView,
      @NonNull MaterialTextView pressureLabelTextView, @NonNull MaterialTextView pressureTextView,
      @NonNull MaterialTextView sunriseLabelTextView, @NonNull MaterialTextView sunriseTextView,
      @NonNull MaterialTextView sunsetLabelTextView, @NonNull MaterialTextView sunsetTextView,
      @NonNull MaterialTextView visibilityLabelTextView,
      @NonNull MaterialTextView visibilityTextView, @NonNull MaterialTextView weatherTextView,
      @NonNull MaterialTextView windLabelTextView, @NonNull MaterialTextView windTextView) {
    // The constructor only stores references and does no checks, because bind has already rejected
    // any missing view.
    this.rootView = rootView;
    this.rowA = anchorView;
    this.rowB = baseView;
    this.rowC = contentView;
    this.rowD = detailView;
    this.descriptionTextView = descriptionTextView;
    this.dewpointLabelTextView = dewpointLabelTextView;
    this.dewpointTextView = dewpointTextView;
    this.rowE = errorView;
    this.rowF = footerView;
    this.feelsLabelTextView = feelsLabelTextView;
    this.feelsTextView = feelsTextView;
    this.rowG = graphView;
    this.rowH = headerView;
    this.humidityLabelTextView = humidityLabelTextView;
    this.humidityTextView = humidityTextView;
    this.infoContainer = infoContainer;
    this.periodNameTextView = periodNameTextView;
    this.pressureLabelTextView = pressureLabelTextView;
    this.pressureTextView = pressureTextView;
    this.sunriseLabelTextView = sunriseLabelTextView;
    this.sunriseTextView = sunriseTextView;
    this.sunsetLabelTextView = sunsetLabelTextView;
    this.sunsetTextView = sunsetTextView;
    this.visibilityLabelTextView = visibilityLabelTextView;
    this.visibilityTextView = visibilityTextView;
    this.weatherTextView = weatherTextView;
    this.windLabelTextView = windLabelTextView;
    this.windTextView = windTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConditionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching. When attachToParent is true it is added by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.conditions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConditionsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // All 28 lookups sit in this labeled block. A null result breaks out with id still set to the
    // ID just tried, and only a run with no break reaches the return.
    missingId: {
      // The single-letter IDs a to d come first because the ID names sort ahead of
      // descriptionTextView. The row IDs e to h are checked between the text views.
      id = R.id.a;
      LinearLayout anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.b;
      LinearLayout baseView = ViewBindings.findChildViewById(rootView, id);
      if (baseView == null) {
        break missingId;
      }

      id = R.id.c;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.d;
      LinearLayout detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.dewpointLabelTextView;
      MaterialTextView dewpointLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (dewpointLabelTextView == null) {
        break missingId;
      }

      id = R.id.dewpointTextView;
      MaterialTextView dewpointTextView = ViewBindings.findChildViewById(rootView, id);
      if (dewpointTextView == null) {
        break missingId;
      }

      // Worked case: if both R.id.e and windTextView are absent, the search stops here at lookup 8
      // of 28. The message names e, and windTextView is never reached.
      id = R.id.e;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.f;
      LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.feelsLabelTextView;
      MaterialTextView feelsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (feelsLabelTextView == null) {
        break missingId;
      }

      id = R.id.feelsTextView;
      MaterialTextView feelsTextView = ViewBindings.findChildViewById(rootView, id);
      if (feelsTextView == null) {
        break missingId;
      }

      // R.id.g and R.id.h come after the feels views because g sorts after them. Their views end
      // up in rowG and rowH.
      id = R.id.g;
      LinearLayout graphView = ViewBindings.findChildViewById(rootView, id);
      if (graphView == null) {
        break missingId;
      }

      id = R.id.h;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.humidityLabelTextView;
      MaterialTextView humidityLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (humidityLabelTextView == null) {
        break missingId;
      }

      id = R.id.humidityTextView;
      MaterialTextView humidityTextView = ViewBindings.findChildViewById(rootView, id);
      if (humidityTextView == null) {
        break missingId;
      }

      // The result is assigned to a ConstraintLayout, so a view of another type under this ID
      // fails here with ClassCastException instead of breaking out.
      id = R.id.infoContainer;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.periodNameTextView;
      MaterialTextView periodNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (periodNameTextView == null) {
        break missingId;
      }

      id = R.id.pressureLabelTextView;
      MaterialTextView pressureLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (pressureLabelTextView == null) {
        break missingId;
      }

      id = R.id.pressureTextView;
      MaterialTextView pressureTextView = ViewBindings.findChildViewById(rootView, id);
      if (pressureTextView == null) {
        break missingId;
      }

      id = R.id.sunriseLabelTextView;
      MaterialTextView sunriseLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (sunriseLabelTextView == null) {
        break missingId;
      }

      id = R.id.sunriseTextView;
      MaterialTextView sunriseTextView = ViewBindings.findChildViewById(rootView, id);
      if (sunriseTextView == null) {
        break missingId;
      }

      id = R.id.sunsetLabelTextView;
      MaterialTextView sunsetLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (sunsetLabelTextView == null) {
        break missingId;
      }

      id = R.id.sunsetTextView;
      MaterialTextView sunsetTextView = ViewBindings.findChildViewById(rootView, id);
      if (sunsetTextView == null) {
        break missingId;
      }

      id = R.id.visibilityLabelTextView;
      MaterialTextView visibilityLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (visibilityLabelTextView == null) {
        break missingId;
      }

      id = R.id.visibilityTextView;
      MaterialTextView visibilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (visibilityTextView == null) {
        break missingId;
      }

      id = R.id.weatherTextView;
      MaterialTextView weatherTextView = ViewBindings.findChildViewById(rootView, id);
      if (weatherTextView == null) {
        break missingId;
      }

      id = R.id.windLabelTextView;
      MaterialTextView windLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (windLabelTextView == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all 28 children were found.
      id = R.id.windTextView;
      MaterialTextView windTextView = ViewBindings.findChildViewById(rootView, id);
      if (windTextView == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so a layout with another root type throws
      // ClassCastException here even after every child was found.
      return new ConditionsLayoutBinding((MaterialCardView) rootView, anchorView, baseView,
          contentView, detailView, descriptionTextView, dewpointLabelTextView, dewpointTextView,
          errorView, footerView, feelsLabelTextView, feelsTextView, graphView, headerView,
          humidityLabelTextView, humidityTextView, infoContainer, periodNameTextView,
          pressureLabelTextView, pressureTextView, sunriseLabelTextView, sunriseTextView,
          sunsetLabelTextView, sunsetTextView, visibilityLabelTextView, visibilityTextView,
          weatherTextView, windLabelTextView, windTextView);
    }
    // getResourceName turns the failed numeric ID into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
