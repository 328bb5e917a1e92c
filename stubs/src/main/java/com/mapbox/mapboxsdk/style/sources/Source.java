// Stand-in for the Mapbox GL renderer's style Source (Mapbox Maps SDK 9.x); the native renderer
// can't run here.
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {
  private final String id;

  protected Source(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }
}
