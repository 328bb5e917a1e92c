// Stand-in for the Mapbox GL renderer's TileSet (Mapbox Maps SDK 9.x); the native renderer can't run
// here, so no tile is fetched.
package com.mapbox.mapboxsdk.style.sources;

public class TileSet {
  private final String tilejson;
  private final String[] tiles;
  private Float maxZoom;

  public TileSet(String tilejson, String... tiles) {
    this.tilejson = tilejson;
    this.tiles = tiles;
  }

  public void setMaxZoom(float maxZoom) {
    this.maxZoom = maxZoom;
  }
}
