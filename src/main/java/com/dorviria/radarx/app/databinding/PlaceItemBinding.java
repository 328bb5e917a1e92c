/*
 * Wraps the place_item layout, whose root MaterialToolbar is the only view exposed, so bind needs
 * no child lookups and just casts the given view.
 */
package com.dorviria.radarx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorviria.radarx.app.AppResources;
import com.google.android.material.appbar.MaterialToolbar;

public final class PlaceItemBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  private PlaceItemBinding(@NonNull MaterialToolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.place_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a clear message for a null root, because the annotation alone does
    // not stop null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than MaterialToolbar fails here with ClassCastException.
    return new PlaceItemBinding((MaterialToolbar) rootView);
  }
}
