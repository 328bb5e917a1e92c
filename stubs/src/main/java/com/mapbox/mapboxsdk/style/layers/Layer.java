// Stand-in for the Mapbox GL renderer's style Layer (Mapbox Maps SDK 9.x); the native renderer can't
// run here. The layer keeps its properties in memory by name; getVisibility defaults to "visible".
package com.mapbox.mapboxsdk.style.layers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {
  private final String id;
  private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();

  protected Layer(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }

  public void setProperties(PropertyValue<?>... properties) {
    for (PropertyValue<?> property : properties) {
      this.properties.put(property.name, property);
    }
  }

  public PropertyValue<String> getVisibility() {
    Object value = getPropertyValue("visibility", "visible");
    return new LayoutPropertyValue<>("visibility", (String) value);
  }

  /**
   * Stand-in hook (the real Layer has a getter per property instead): the value last set under
   * {@code name}, or null.
   */
  public Object getPropertyValue(String name) {
    return getPropertyValue(name, null);
  }

  Object getPropertyValue(String name, Object defaultValue) {
    PropertyValue<?> property = properties.get(name);
    return property == null ? defaultValue : property.value;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "[" + id + "] " + properties.values();
  }
}
