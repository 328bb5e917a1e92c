// Stand-in for the Mapbox GL renderer's LatLng (Mapbox Maps SDK 9.x); the native renderer can't run
// here.
package com.mapbox.mapboxsdk.geometry;

import java.util.Objects;

public class LatLng {
  private final double latitude;
  private final double longitude;

  /**
   * No range check here; the SDK throws for a latitude outside -90..90.
   */
  public LatLng(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
  }

  @Override
  public int hashCode() {
    return Objects.hash(latitude, longitude);
  }

  @Override
  public String toString() {
    return "LatLng [latitude=" + latitude + ", longitude=" + longitude + "]";
  }
}
