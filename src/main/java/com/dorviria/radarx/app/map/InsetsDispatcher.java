/*
 * Adapts one InsetsListener to two fragments. kind picks which fragment's static applyWindowInsets
 * handles the view and insets, and that method's return value is passed back unchanged.
 */
package com.dorviria.radarx.app.map;

import insets.InsetsState;
import insets.InsetsListener;

import android.view.View;

import androidx.fragment.app.Fragment;

// Forwards window insets to AlertsFragment (kind 0) or MapFragment (any other kind).
public final class InsetsDispatcher implements InsetsListener {
   public final Fragment fragment;
   public final int kind;

   public InsetsDispatcher(Fragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final InsetsState onApplyInsets(View view, InsetsState insets) {
      InsetsState result;
      switch(this.kind) {
      case 0:
         // The cast assumes kind 0 was paired with an AlertsFragment; a mismatched pair throws
         // ClassCastException here, and likewise for MapFragment below.
         result = AlertsFragment.applyWindowInsets((AlertsFragment)this.fragment, view, insets);
         break;
      default:
         result = MapFragment.applyWindowInsets((MapFragment)this.fragment, view, insets);
      }

      return result;
   }
}
