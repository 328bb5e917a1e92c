/*
 * Inflates or wraps the legend layout: a NestedScrollView root holding one ConstraintLayout
 * container and nineteen MaterialTextViews, one per legend entry such as cloud, light, moderate,
 * heavy and freezing rain, sleet, snow and the warning and watch kinds for flash floods,
 * hurricanes, severe thunderstorms, tornadoes, tropical storms and winter storms. Both inflate
 * overloads pass the new root to bind, which looks up all twenty children one after another and
 * constructs the binding only when every lookup succeeds. If any is missing, the remaining lookups
 * are skipped and a NullPointerException names the first missing ID.
 */
package com.dorviria.radarx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorviria.radarx.app.AppResources;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/** A class responsible for managing and inflating layout files with view binding. */
public final class LegendLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the view it was given, so the layout's root must
   * be a NestedScrollView.
   */
  @NonNull private final NestedScrollView rootView;

  /**
   * Fields follow the alphabetical order of their IDs, the same order bind looks them up in and
   * the constructor takes them in.
   */
  @NonNull public final MaterialTextView legendCloudTextView;

  /**
   * The only non-text child held here; bind casts it to ConstraintLayout, so the layout must use
   * that type for this ID.
   */
  @NonNull public final ConstraintLayout legendContainer;

  @NonNull public final MaterialTextView legendFlashFloodWarningTextView;

  @NonNull public final MaterialTextView legendFlashFloodWatchTextView;

  @NonNull public final MaterialTextView legendFreezingRainTextView;

  @NonNull public final MaterialTextView legendHeavyRainTextView;

  @NonNull public final MaterialTextView legendHurricaneWarningTextView;

  @NonNull public final MaterialTextView legendHurricaneWatchTextView;

  @NonNull public final MaterialTextView legendLightRainTextView;

  @NonNull public final MaterialTextView legendModerateRainTextView;

  @NonNull public final MaterialTextView legendSevereThunderstormWarningTextView;

  @NonNull public final MaterialTextView legendSevereThunderstormWatchTextView;

  @NonNull public final MaterialTextView legendSleetTextView;

  @NonNull public final MaterialTextView legendSnowTextView;

  @NonNull public final MaterialTextView legendTornadoWarningTextView;

  @NonNull public final MaterialTextView legendTornadoWatchTextView;

  @NonNull public final MaterialTextView legendTropicalStormWarningTextView;

  @NonNull public final MaterialTextView legendTropicalStormWatchTextView;

  @NonNull public final MaterialTextView legendWinterStormWarningTextView;

  @NonNull public final MaterialTextView legendWinterStormWatchTextView;

  /**
   * Takes twenty-one views by position, and nineteen of them share the MaterialTextView type, so
   * two passed in swapped order would compile and silently show text in the wrong legend entry.
   * Keep this parameter list, the field assignments and the call in bind in the same order.
   */
  private LegendLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView legendCloudTextView, @NonNull ConstraintLayout legendContainer,
      @NonNull MaterialTextView legendFlashFloodWarningTextView,
      @NonNull MaterialTextView legendFlashFloodWatchTextView,
      @NonNull MaterialTextView legendFreezingRainTextView,
      @NonNull MaterialTextView legendHeavyRainTextView,
      @NonNull MaterialTextView legendHurricaneWarningTextView,
      @NonNull MaterialTextView legendHurricaneWatchTextView,
      @NonNull MaterialTextView legendLightRainTextView,
      @NonNull MaterialTextView legendModerateRainTextView,
      @NonNull MaterialTextView legendSevereThunderstormWarningTextView,
      @NonNull MaterialTextView legendSevereThunderstormWatchTextView,
      @NonNull MaterialTextView legendSleetTextView, @NonNull MaterialTextView legendSnowTextView,
      @NonNull MaterialTextView legendTornadoWarningTextView,
      @NonNull MaterialTextView legendTornadoWatchTextView,
      @NonNull MaterialTextView legendTropicalStormWarningTextView,
      @NonNull MaterialTextView legendTropicalStormWatchTextView,
      @NonNull MaterialTextView legendWinterStormWarningTextView,
      @NonNull MaterialTextView legendWinterStormWatchTextView) {
    this.rootView = rootView;
    this.legendCloudTextView = legendCloudTextView;
    this.legendContainer = legendContainer;
    this.legendFlashFloodWarningTextView = legendFlashFloodWarningTextView;
    this.legendFlashFloodWatchTextView = legendFlashFloodWatchTextView;
    this.legendFreezingRainTextView = legendFreezingRainTextView;
    this.legendHeavyRainTextView = legendHeavyRainTextView;
    this.legendHurricaneWarningTextView = legendHurricaneWarningTextView;
    this.legendHurricaneWatchTextView = legendHurricaneWatchTextView;
    this.legendLightRainTextView = legendLightRainTextView;
    this.legendModerateRainTextView = legendModerateRainTextView;
    this.legendSevereThunderstormWarningTextView = legendSevereThunderstormWarningTextView;
    this.legendSevereThunderstormWatchTextView = legendSevereThunderstormWatchTextView;
    this.legendSleetTextView = legendSleetTextView;
    this.legendSnowTextView = legendSnowTextView;
    this.legendTornadoWarningTextView = legendTornadoWarningTextView;
    this.legendTornadoWatchTextView = legendTornadoWatchTextView;
    this.legendTropicalStormWarningTextView = legendTropicalStormWarningTextView;
    this.legendTropicalStormWatchTextView = legendTropicalStormWatchTextView;
    this.legendWinterStormWarningTextView = legendWinterStormWarningTextView;
    this.legendWinterStormWatchTextView = legendWinterStormWatchTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes from the XML are not turned into layout
   * params until the scroll view is added to a container.
   */
  @NonNull
  public static LegendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the view is attached below by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.legend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegendLayoutBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the twenty lookups, so whenever the labeled block is left
    // by break it holds the view that was not found.
    int id;
    missingId: {
      // Each lookup follows the same pattern: find by ID, cast, and break out of the block on
      // null. The first failing lookup ends the search; e.g. a layout missing both the sleet and
      // snow views reports only the sleet one, since sleet is looked up first.
      id = AppResources.id.legendCloudTextView;
      MaterialTextView legendCloudTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendCloudTextView == null) {
        break missingId;
      }

      id = AppResources.id.legendContainer;
      // A view with this ID that is not a ConstraintLayout throws ClassCastException here rather
      // than producing the missing-ID report.
      ConstraintLayout legendContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (legendContainer == null) {
        break missingId;
      }

      id = AppResources.id.legendFlashFloodWarningTextView;
      MaterialTextView legendFlashFloodWarningTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendFlashFloodWarningTextView == null) {
        break missingId;
      }

      id = AppResources.id.legendFlashFloodWatchTextView;
      MaterialTextView legendFlashFloodWatchTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendFlashFloodWatchTextView == null) {
        break missingId;
      }

      id = AppResources.id.legendFreezingRainTextView;
      MaterialTextView legendFreezingRainTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendFreezingRainTextView == null) {
        break missingId;
      }

      id = AppResources.id.legendHeavyRainTextView;
      MaterialTextView legendHeavyRainTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendHeavyRainTextView == null) {
        break missingId;
      }

      id = AppResources.id.legendHurricaneWarningTextView;
      MaterialTextView legendHurricaneWarningTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendHurricaneWarningTextView == null) {
        break missingId;
      }

      id = AppResources.id.legendHurricaneWatchTextView;
      MaterialTextView legendHurricaneWatchTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendHurricaneWatchTextView == null) {
        break missingId;
      }

      // The light, moderate, heavy and freezing rain entries are separate required views; none is
      // optional, so removing any of them from the layout makes bind throw.
      id = AppResources.id.legendLightRainTextView;
      MaterialTextView legendLightRainTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendLightRainTextView == null) {
        break missingId;
      }

      id = AppResources.id.legendModerateRainTextView;
      MaterialTextView legendModerateRainTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendModerateRainTextView == null) {
        break missingId;
      }

      id = AppResources.id.legendSevereThunderstormWarningTextView;
      MaterialTextView legendSevereThunderstormWarningTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendSevereThunderstormWarningTextView == null) {
        break missingId;
      }

      id = AppResources.id.legendSevereThunderstormWatchTextView;
      MaterialTextView legendSevereThunderstormWatchTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendSevereThunderstormWatchTextView == null) {
        break missingId;
      }

      id = AppResources.id.legendSleetTextView;
      MaterialTextView legendSleetTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendSleetTextView == null) {
        break missingId;
      }

      id = AppResources.id.legendSnowTextView;
      MaterialTextView legendSnowTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendSnowTextView == null) {
        break missingId;
      }

      id = AppResources.id.legendTornadoWarningTextView;
      MaterialTextView legendTornadoWarningTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendTornadoWarningTextView == null) {
        break missingId;
      }

      id = AppResources.id.legendTornadoWatchTextView;
      MaterialTextView legendTornadoWatchTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendTornadoWatchTextView == null) {
        break missingId;
      }

      id = AppResources.id.legendTropicalStormWarningTextView;
      MaterialTextView legendTropicalStormWarningTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendTropicalStormWarningTextView == null) {
        break missingId;
      }

      id = AppResources.id.legendTropicalStormWatchTextView;
      MaterialTextView legendTropicalStormWatchTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendTropicalStormWatchTextView == null) {
        break missingId;
      }

      id = AppResources.id.legendWinterStormWarningTextView;
      MaterialTextView legendWinterStormWarningTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendWinterStormWarningTextView == null) {
        break missingId;
      }

      // Last lookup; once it succeeds every required view exists and the constructor call below
      // can run.
      id = AppResources.id.legendWinterStormWatchTextView;
      MaterialTextView legendWinterStormWatchTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (legendWinterStormWatchTextView == null) {
        break missingId;
      }

      // Casts the root to NestedScrollView and passes the found views in the constructor's
      // parameter order; a root of another type throws ClassCastException even though every child
      // was found.
      return new LegendLayoutBinding((NestedScrollView) rootView, legendCloudTextView, legendContainer,
          legendFlashFloodWarningTextView, legendFlashFloodWatchTextView, legendFreezingRainTextView,
          legendHeavyRainTextView, legendHurricaneWarningTextView, legendHurricaneWatchTextView,
          legendLightRainTextView, legendModerateRainTextView, legendSevereThunderstormWarningTextView,
          legendSevereThunderstormWatchTextView, legendSleetTextView, legendSnowTextView,
          legendTornadoWarningTextView, legendTornadoWatchTextView, legendTropicalStormWarningTextView,
          legendTropicalStormWatchTextView, legendWinterStormWarningTextView,
          legendWinterStormWatchTextView);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/name
    // form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
