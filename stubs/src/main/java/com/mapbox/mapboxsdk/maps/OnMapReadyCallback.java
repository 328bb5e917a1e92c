// Stand-in for the Mapbox GL renderer's OnMapReadyCallback (Mapbox Maps SDK 9.x); the native renderer
// can't run here.
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
  void onMapReady(MapboxMap mapboxMap);
}
