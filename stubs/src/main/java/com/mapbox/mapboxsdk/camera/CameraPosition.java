// Stand-in for the Mapbox GL renderer's CameraPosition (Mapbox Maps SDK 9.x), target and zoom only;
// the native renderer can't run here. A null target or a negative zoom means "keep the current one".
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraPosition {
  public final LatLng target;
  public final double zoom;

  CameraPosition(LatLng target, double zoom) {
    this.target = target;
    this.zoom = zoom;
  }

  @Override
  public String toString() {
    return "Target: " + target + ", Zoom:" + zoom;
  }

  public static final class Builder {
    private LatLng target;
    private double zoom = -1;

    public Builder target(LatLng location) {
      target = location;
      return this;
    }

    public Builder zoom(double zoom) {
      this.zoom = zoom;
      return this;
    }

    public CameraPosition build() {
      return new CameraPosition(target, zoom);
    }
  }
}
