// Stand-in for the Mapbox GL renderer's LatLngBounds (Mapbox Maps SDK 9.x); the native renderer
// can't run here.
package com.mapbox.mapboxsdk.geometry;

public class LatLngBounds {
  private final double latNorth;
  private final double lonEast;
  private final double latSouth;
  private final double lonWest;

  LatLngBounds(double latNorth, double lonEast, double latSouth, double lonWest) {
    this.latNorth = latNorth;
    this.lonEast = lonEast;
    this.latSouth = latSouth;
    this.lonWest = lonWest;
  }

  public double getLatNorth() {
    return latNorth;
  }

  public double getLatSouth() {
    return latSouth;
  }

  public double getLonEast() {
    return lonEast;
  }

  public double getLonWest() {
    return lonWest;
  }

  public static final class Builder {
    private double north = -90;
    private double south = 90;
    private double east = -180;
    private double west = 180;

    public Builder include(LatLng latLng) {
      north = Math.max(north, latLng.getLatitude());
      south = Math.min(south, latLng.getLatitude());
      east = Math.max(east, latLng.getLongitude());
      west = Math.min(west, latLng.getLongitude());
      return this;
    }

    /**
     * Builds from any number of points; with none it gives north -90 and south 90. The SDK throws
     * for fewer than two points.
     */
    public LatLngBounds build() {
      return new LatLngBounds(north, east, south, west);
    }
  }
}
