/*
 * Binding for the hazard_chip layout, whose root view is itself a Chip. There are no child views
 * to look up, so the binding only holds the root.
 */
package com.dorviria.radarx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviria.radarx.app.R;
import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBinding;

public final class HazardChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private HazardChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static HazardChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HazardChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hazard_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HazardChipBinding bind(@NonNull View rootView) {
    // With no children to check, this null check is the only validation. A root that is not a Chip
    // then fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HazardChipBinding((Chip) rootView);
  }
}
