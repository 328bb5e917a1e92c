// Stand-in for the Mapbox GL renderer's PaintPropertyValue (Mapbox Maps SDK 9.x); the native
// renderer can't run here.
package com.mapbox.mapboxsdk.style.layers;

public class PaintPropertyValue<T> extends PropertyValue<T> {
  public PaintPropertyValue(String name, T value) {
    super(name, value);
  }
}
