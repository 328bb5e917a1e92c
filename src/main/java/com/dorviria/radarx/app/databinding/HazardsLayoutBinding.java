/*
 * Wraps a layout whose root is a RecyclerView with no required children, so bind only checks for
 * null and casts; both inflate overloads end in bind.
 */
package com.dorviria.radarx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorviria.radarx.app.AppResources;

/** A class responsible for managing and inflating layout files with view binding. */
public final class HazardsLayoutBinding implements ViewBinding {
  @NonNull private final RecyclerView rootView;

  private HazardsLayoutBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HazardsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HazardsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params; the root is added to
    // parent afterwards only when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.hazards_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HazardsLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RecyclerView fails this cast with ClassCastException.
    return new HazardsLayoutBinding((RecyclerView) rootView);
  }
}
