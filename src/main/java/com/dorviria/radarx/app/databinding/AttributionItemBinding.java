/*
 * Wraps the attribution_item layout, whose root is a single MaterialTextView, and gives typed
 * access to it. Both inflate methods build the view and pass it to bind, which wraps it.
 */
package com.dorviria.radarx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorviria.radarx.app.R;
import com.google.android.material.textview.MaterialTextView;

public final class AttributionItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private AttributionItemBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AttributionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttributionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so attaching is done only by the explicit addView below.
    View root = inflater.inflate(R.layout.attribution_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttributionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a MaterialTextView.
    return new AttributionItemBinding((MaterialTextView) rootView);
  }
}
