// Stand-in for the Mapbox GL renderer's SymbolLayer (Mapbox Maps SDK 9.x); the native renderer can't
// run here.
package com.mapbox.mapboxsdk.style.layers;

public class SymbolLayer extends Layer {
  private final String sourceId;

  public SymbolLayer(String layerId, String sourceId) {
    super(layerId);
    this.sourceId = sourceId;
  }

  public String getSourceId() {
    return sourceId;
  }
}
