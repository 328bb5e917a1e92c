// Stand-in for the Mapbox GL renderer's BackgroundLayer (Mapbox Maps SDK 9.x); the native renderer
// can't run here.
package com.mapbox.mapboxsdk.style.layers;

public class BackgroundLayer extends Layer {
  public BackgroundLayer(String layerId) {
    super(layerId);
  }
}
