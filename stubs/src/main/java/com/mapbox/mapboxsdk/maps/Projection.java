// Stand-in for the Mapbox GL renderer's Projection (Mapbox Maps SDK 9.x); the native renderer can't
// run here. It maps linearly: the camera target sits at the centre of the map view and one degree is
// 512 * 2^zoom / 360 pixels on both axes.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.view.View;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Projection {
  private final MapboxMap map;
  private final View view;

  Projection(MapboxMap map, View view) {
    this.map = map;
    this.view = view;
  }

  public PointF toScreenLocation(LatLng location) {
    CameraPosition camera = map.getCameraPosition();
    double scale = scale(camera.zoom);
    return new PointF(
      (float) (view.getWidth() / 2.0 + (location.getLongitude() - camera.target.getLongitude()) * scale),
      (float) (view.getHeight() / 2.0 - (location.getLatitude() - camera.target.getLatitude()) * scale));
  }

  public LatLng fromScreenLocation(PointF point) {
    CameraPosition camera = map.getCameraPosition();
    double scale = scale(camera.zoom);
    return new LatLng(
      camera.target.getLatitude() - (point.y - view.getHeight() / 2.0) / scale,
      camera.target.getLongitude() + (point.x - view.getWidth() / 2.0) / scale);
  }

  private static double scale(double zoom) {
    // The scale is equal on both axes, about 1.42 px per degree at zoom 0. The SDK uses Web
    // Mercator, which stretches latitude toward the poles.
    return 512 * Math.pow(2, zoom) / 360;
  }
}
