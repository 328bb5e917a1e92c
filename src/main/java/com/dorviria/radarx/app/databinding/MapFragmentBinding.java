/*
 * Holds typed references to the seventeen child views of the map_fragment layout beneath its
 * CoordinatorLayout root. The inflate overloads create the view tree and delegate to bind, which
 * resolves every child by id in a fixed order and only then calls the private constructor, so a
 * returned instance never has an unset field. A missing child aborts bind with an exception naming
 * that child's resource. Lookups search the root's whole subtree, so a view nested inside another
 * bound view is still reachable directly through its own field.
 */
package com.dorviria.radarx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorviria.radarx.app.AppResources;
import com.dorviria.radarx.app.map.NonClickableMaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class MapFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView alertChipRecyclerView;

  @NonNull
  public final CircularProgressIndicator bottomProgressIndicator;

  @NonNull
  public final MaterialTextView bottomSpace;

  @NonNull
  public final ImageView bottomSpaceLeft;

  /**
   * The found view is cast to the app's NonClickableMaterialToolbar class, so the views with the
   * bottomToolbar and toolbar ids must be of that class or bind fails with ClassCastException.
   */
  @NonNull
  public final NonClickableMaterialToolbar bottomToolbar;

  @NonNull
  public final Chip infoChip;

  @NonNull
  public final LinearLayout leftZoomButtonsContainer;

  @NonNull
  public final ImageButton leftZoomInButton;

  @NonNull
  public final ImageButton leftZoomOutButton;

  @NonNull
  public final ConstraintLayout mapOverlayContainer;

  @NonNull
  public final FragmentContainerView mapboxMapFragmentContainerView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final LinearLayout rightZoomButtonsContainer;

  @NonNull
  public final ImageButton rightZoomInButton;

  @NonNull
  public final ImageButton rightZoomOutButton;

  @NonNull
  public final Chip timeChip;

  @NonNull
  public final NonClickableMaterialToolbar toolbar;

  /**
   * Private so that instances only come from bind, which has already checked each argument for
   * null.
   */
  private MapFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView alertChipRecyclerView,
      @NonNull CircularProgressIndicator bottomProgressIndicator,
      @NonNull MaterialTextView bottomSpace, @NonNull ImageView bottomSpaceLeft,
      @NonNull NonClickableMaterialToolbar bottomToolbar, @NonNull Chip infoChip,
      @NonNull LinearLayout leftZoomButtonsContainer, @NonNull ImageButton leftZoomInButton,
      @NonNull ImageButton leftZoomOutButton, @NonNull ConstraintLayout mapOverlayContainer,
      @NonNull FragmentContainerView mapboxMapFragmentContainerView,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull LinearLayout rightZoomButtonsContainer, @NonNull ImageButton rightZoomInButton,
      @NonNull ImageButton rightZoomOutButton, @NonNull Chip timeChip,
      @NonNull NonClickableMaterialToolbar toolbar) {
    this.rootView = rootView;
    this.alertChipRecyclerView = alertChipRecyclerView;
    this.bottomProgressIndicator = bottomProgressIndicator;
    this.bottomSpace = bottomSpace;
    this.bottomSpaceLeft = bottomSpaceLeft;
    this.bottomToolbar = bottomToolbar;
    this.infoChip = infoChip;
    this.leftZoomButtonsContainer = leftZoomButtonsContainer;
    this.leftZoomInButton = leftZoomInButton;
    this.leftZoomOutButton = leftZoomOutButton;
    this.mapOverlayContainer = mapOverlayContainer;
    this.mapboxMapFragmentContainerView = mapboxMapFragmentContainerView;
    this.progressIndicator = progressIndicator;
    this.rightZoomButtonsContainer = rightZoomButtonsContainer;
    this.rightZoomInButton = rightZoomInButton;
    this.rightZoomOutButton = rightZoomOutButton;
    this.timeChip = timeChip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that uses no parent and never attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the inflater returns the
    // layout root itself and not the parent; the parent only supplies layout params here.
    View root = inflater.inflate(AppResources.layout.map_fragment, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw at this point if the inflated layout lacks one of the required ids.
    return bind(root);
  }

  @NonNull
  public static MapFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the id of the view just
    // found missing; the checks follow alphabetical order of the id names, so if several views are
    // absent only the first in that order is reported.
    missingId: {
      id = AppResources.id.alertChipRecyclerView;
      // findChildViewById searches the descendants of the root, not the root itself; the result is
      // cast to the declared type, so a view with the right id but another class fails with
      // ClassCastException instead of being reported missing.
      RecyclerView alertChipRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (alertChipRecyclerView == null) {
        break missingId;
      }

      id = AppResources.id.bottomProgressIndicator;
      CircularProgressIndicator bottomProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressIndicator == null) {
        break missingId;
      }

      id = AppResources.id.bottomSpace;
      MaterialTextView bottomSpace = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = AppResources.id.bottomSpaceLeft;
      ImageView bottomSpaceLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceLeft == null) {
        break missingId;
      }

      id = AppResources.id.bottomToolbar;
      NonClickableMaterialToolbar bottomToolbar = (NonClickableMaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = AppResources.id.infoChip;
      Chip infoChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (infoChip == null) {
        break missingId;
      }

      id = AppResources.id.leftZoomButtonsContainer;
      LinearLayout leftZoomButtonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftZoomButtonsContainer == null) {
        break missingId;
      }

      id = AppResources.id.leftZoomInButton;
      ImageButton leftZoomInButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (leftZoomInButton == null) {
        break missingId;
      }

      id = AppResources.id.leftZoomOutButton;
      ImageButton leftZoomOutButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (leftZoomOutButton == null) {
        break missingId;
      }

      id = AppResources.id.mapOverlayContainer;
      ConstraintLayout mapOverlayContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapOverlayContainer == null) {
        break missingId;
      }

      id = AppResources.id.mapboxMapFragmentContainerView;
      FragmentContainerView mapboxMapFragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (mapboxMapFragmentContainerView == null) {
        break missingId;
      }

      id = AppResources.id.progressIndicator;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = AppResources.id.rightZoomButtonsContainer;
      LinearLayout rightZoomButtonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightZoomButtonsContainer == null) {
        break missingId;
      }

      id = AppResources.id.rightZoomInButton;
      ImageButton rightZoomInButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rightZoomInButton == null) {
        break missingId;
      }

      id = AppResources.id.rightZoomOutButton;
      ImageButton rightZoomOutButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rightZoomOutButton == null) {
        break missingId;
      }

      id = AppResources.id.timeChip;
      Chip timeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (timeChip == null) {
        break missingId;
      }

      // Reaching this last check means the first sixteen lookups all found their views.
      id = AppResources.id.toolbar;
      NonClickableMaterialToolbar toolbar = (NonClickableMaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a CoordinatorLayout fails
      // here with ClassCastException only after every child was found.
      return new MapFragmentBinding((CoordinatorLayout) rootView, alertChipRecyclerView,
          bottomProgressIndicator, bottomSpace, bottomSpaceLeft, bottomToolbar, infoChip,
          leftZoomButtonsContainer, leftZoomInButton, leftZoomOutButton, mapOverlayContainer,
          mapboxMapFragmentContainerView, progressIndicator, rightZoomButtonsContainer,
          rightZoomInButton, rightZoomOutButton, timeChip, toolbar);
    }
    // Converts the numeric id to its resource name so the message identifies the missing view; for
    // example, a layout without the time chip passes fifteen lookups and then fails here with that
    // chip's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
