/*
 * Bridges Mapbox map clicks to an EventSink: each tapped LatLng goes to WeatherMap$clicks$1.emit,
 * whose boolean becomes the click handler's return value.
 */
package com.dorviria.radarx.app.map;

import events.EventSink;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class MapClickListener implements MapboxMap.OnMapClickListener {
   public final EventSink listener;

   public MapClickListener(EventSink listener) {
      this.listener = listener;
   }

   public final boolean onMapClick(LatLng point) {
      return WeatherMap$clicks$1.emit(this.listener, point);
   }
}
