// Stand-in for the Mapbox GL renderer's LayoutPropertyValue (Mapbox Maps SDK 9.x); the native
// renderer can't run here.
package com.mapbox.mapboxsdk.style.layers;

public class LayoutPropertyValue<T> extends PropertyValue<T> {
  public LayoutPropertyValue(String name, T value) {
    super(name, value);
  }
}
