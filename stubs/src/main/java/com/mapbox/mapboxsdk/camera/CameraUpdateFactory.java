// Stand-in for the Mapbox GL renderer's CameraUpdateFactory (Mapbox Maps SDK 9.x); the native
// renderer can't run here. Each update is worked out from the map's current camera.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraUpdateFactory {
  public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
    return map -> cameraPosition;
  }

  public static CameraUpdate newLatLng(LatLng latLng) {
    return map -> new CameraPosition(latLng, -1);
  }

  public static CameraUpdate zoomIn() {
    return map -> new CameraPosition(null, map.getCameraPosition().zoom + 1);
  }

  public static CameraUpdate zoomOut() {
    return map -> new CameraPosition(null, Math.max(0, map.getCameraPosition().zoom - 1));
  }
}
