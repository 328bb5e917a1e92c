/*
 * Defers map setup until Mapbox reports the map ready. The binding, callback and fragment are
 * captured at construction, and onMapReady passes them together with the supplied MapboxMap to
 * MapFragment.setUpMap in that order.
 */
package com.dorviria.radarx.app.map;

import com.dorviria.radarx.app.databinding.MapFragmentBinding;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import kotlin.jvm.functions.Function1;

public final class MapReadyCallback implements OnMapReadyCallback {
   public final MapFragmentBinding binding;
   public final Function1 callback;
   public final MapFragment fragment;

   public MapReadyCallback(MapFragmentBinding binding, Function1 callback, MapFragment fragment) {
      this.binding = binding;
      this.callback = callback;
      this.fragment = fragment;
   }

   @Override
   public final void onMapReady(MapboxMap mapboxMap) {
      MapFragment.setUpMap(this.binding, this.callback, this.fragment, mapboxMap);
   }
}
