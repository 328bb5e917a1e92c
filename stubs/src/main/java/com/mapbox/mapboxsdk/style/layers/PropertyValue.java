// Stand-in for the Mapbox GL renderer's PropertyValue (Mapbox Maps SDK 9.x); the native renderer
// can't run here.
package com.mapbox.mapboxsdk.style.layers;

import java.util.Arrays;

public class PropertyValue<T> {
  public final String name;
  public final T value;

  public PropertyValue(String name, T value) {
    this.name = name;
    this.value = value;
  }

  @Override
  public String toString() {
    return "[" + name + ": " + (value instanceof Object[] ? Arrays.deepToString((Object[]) value) : value) + "]";
  }
}
