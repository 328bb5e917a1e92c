// Stand-in for the Mapbox GL renderer's RasterLayer (Mapbox Maps SDK 9.x); the native renderer can't
// run here. getRasterOpacity defaults to 1, as in the real style spec.
package com.mapbox.mapboxsdk.style.layers;

public class RasterLayer extends Layer {
  private final String sourceId;
  private TransitionOptions rasterOpacityTransition;

  public RasterLayer(String layerId, String sourceId) {
    super(layerId);
    this.sourceId = sourceId;
  }

  public String getSourceId() {
    return sourceId;
  }

  public PropertyValue<Float> getRasterOpacity() {
    Object value = getPropertyValue("raster-opacity", 1f);
    return new PaintPropertyValue<>("raster-opacity", ((Number) value).floatValue());
  }

  public void setRasterOpacityTransition(TransitionOptions options) {
    rasterOpacityTransition = options;
  }

  public TransitionOptions getRasterOpacityTransition() {
    return rasterOpacityTransition;
  }
}
