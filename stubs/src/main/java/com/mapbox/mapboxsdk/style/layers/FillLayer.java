// Stand-in for the Mapbox GL renderer's FillLayer (Mapbox Maps SDK 9.x); the native renderer can't
// run here. It keeps its source id and filter.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class FillLayer extends Layer {
  private final String sourceId;
  private Expression filter;

  public FillLayer(String layerId, String sourceId) {
    super(layerId);
    this.sourceId = sourceId;
  }

  public String getSourceId() {
    return sourceId;
  }

  public void setFilter(Expression filter) {
    this.filter = filter;
  }

  public Expression getFilter() {
    return filter;
  }
}
