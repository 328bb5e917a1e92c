/*
 * Binds the views of the intro layout to typed fields so callers can reach them without repeated
 * lookups. inflate builds the view tree from R.layout.intro_layout and hands its root to bind,
 * which finds each child by id. bind throws a NullPointerException naming the first required view
 * it cannot find, while the top text view may be absent and then stays null.
 */
package com.dorviria.radarx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dorviria.radarx.app.R;
import com.google.android.material.textview.MaterialTextView;

import u0.d0.ViewBinding;

public final class IntroLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView appNameTextView;

  @NonNull
  public final MaterialTextView bodyTextView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * Callers must check for null before use.
   */
  @Nullable
  public final MaterialTextView topTextView;

  private IntroLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView appNameTextView, @NonNull MaterialTextView bodyTextView,
      @NonNull ImageView iconImageView, @Nullable MaterialTextView topTextView) {
    this.rootView = rootView;
    this.appNameTextView = appNameTextView;
    this.bodyTextView = bodyTextView;
    this.iconImageView = iconImageView;
    this.topTextView = topTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root stays detached, and the caller must add it to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root rather than the parent, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.intro_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appNameTextView;
      // A view with this id but of another type throws ClassCastException here rather than being
      // reported as missing.
      MaterialTextView appNameTextView = (MaterialTextView) rootView.findViewById(id);
      if (appNameTextView == null) {
        break missingId;
      }

      id = R.id.bodyTextView;
      MaterialTextView bodyTextView = (MaterialTextView) rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = (ImageView) rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      MaterialTextView topTextView = (MaterialTextView) rootView.findViewById(R.id.topTextView);

      // The cast requires the layout's root to be a NestedScrollView.
      return new IntroLayoutBinding((NestedScrollView) rootView, appNameTextView, bodyTextView,
          iconImageView, topTextView);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
