/*
 * Holds a binding, callback, fragment and ready map together in final fields. The constructor
 * takes the fragment before the map, an order that differs from the field declarations.
 */
package com.dorviria.radarx.app.map;

import com.dorviria.radarx.app.databinding.MapFragmentBinding;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import kotlin.jvm.functions.Function1;

public final class MapReadyArgs {
   public final MapFragmentBinding binding;
   public final Function1 callback;
   public final MapboxMap mapboxMap;
   public final MapFragment fragment;

   public MapReadyArgs(MapFragmentBinding binding, Function1 callback, MapFragment fragment, MapboxMap mapboxMap) {
      this.binding = binding;
      this.callback = callback;
      this.mapboxMap = mapboxMap;
      this.fragment = fragment;
   }
}
