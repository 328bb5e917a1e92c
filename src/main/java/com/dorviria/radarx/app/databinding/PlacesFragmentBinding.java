/*
 * Holds typed references to the seven child views of the places_fragment layout, beneath its
 * CoordinatorLayout root. The inflate overloads build the view tree and pass its root to bind,
 * which looks up each child by id in a fixed order. Only when every lookup succeeds does bind call
 * the private constructor, so every field of a returned instance is set. Any missing child makes
 * bind throw an exception naming that child's resource instead of returning a partial object.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class PlacesFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialTextView noSavedPlacesTextView;

  @NonNull
  public final RecyclerView placesRecyclerView;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchTextInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private PlacesFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull MaterialTextView noSavedPlacesTextView,
      @NonNull RecyclerView placesRecyclerView, @NonNull RecyclerView resultsRecyclerView,
      @NonNull TextInputEditText searchEditText, @NonNull TextInputLayout searchTextInputLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.noSavedPlacesTextView = noSavedPlacesTextView;
    this.placesRecyclerView = placesRecyclerView;
    this.resultsRecyclerView = resultsRecyclerView;
    this.searchEditText = searchEditText;
    this.searchTextInputLayout = searchTextInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root that bind needs;
    // a true attachToParent requires a non-null parent, which then receives the root by hand.
    View root = inflater.inflate(AppResources.layout.places_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacesFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the view just found
    // missing; lookups follow alphabetical order of the id names, so only the first absent view in
    // that order is reported.
    missingId: {
      id = AppResources.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = AppResources.id.noSavedPlacesTextView;
      MaterialTextView noSavedPlacesTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (noSavedPlacesTextView == null) {
        break missingId;
      }

      id = AppResources.id.placesRecyclerView;
      RecyclerView placesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (placesRecyclerView == null) {
        break missingId;
      }

      id = AppResources.id.resultsRecyclerView;
      RecyclerView resultsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = AppResources.id.searchEditText;
      // The edit text and its enclosing input layout are looked up separately and both must be
      // present.
      TextInputEditText searchEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = AppResources.id.searchTextInputLayout;
      TextInputLayout searchTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchTextInputLayout == null) {
        break missingId;
      }

      // The same toolbar id is cast to NonClickableMaterialToolbar in the map fragment binding;
      // here the view must be a MaterialToolbar, and each binding resolves the id only within its
      // own tree.
      id = AppResources.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another class fails with ClassCastException
      // after all children were found.
      return new PlacesFragmentBinding((CoordinatorLayout) rootView, appbar, noSavedPlacesTextView,
          placesRecyclerView, resultsRecyclerView, searchEditText, searchTextInputLayout, toolbar);
    }
    // For example, a layout without the results list passes three lookups and then fails here with
    // resultsRecyclerView's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
