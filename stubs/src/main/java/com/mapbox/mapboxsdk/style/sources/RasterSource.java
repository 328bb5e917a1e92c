// Stand-in for the Mapbox GL renderer's RasterSource (Mapbox Maps SDK 9.x); the native renderer
// can't run here, so no tile is fetched.
package com.mapbox.mapboxsdk.style.sources;

public class RasterSource extends Source {
  private final TileSet tileSet;

  public RasterSource(String id, TileSet tileSet) {
    super(id);
    this.tileSet = tileSet;
  }
}
