/*
 * Bridges Mapbox long presses to an EventSink: each pressed LatLng is handed to
 * WeatherMap$longClicks$1.emit, and its boolean is returned to the map as the result.
 */
package com.dorviria.radarx.app.map;

import events.EventSink;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class MapLongClickListener implements MapboxMap.OnMapLongClickListener {
   public final EventSink listener;

   public MapLongClickListener(EventSink listener) {
      this.listener = listener;
   }

   public final boolean onMapLongClick(LatLng point) {
      return WeatherMap$longClicks$1.emit(this.listener, point);
   }
}
