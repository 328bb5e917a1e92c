// Stand-in for the Mapbox GL renderer's PropertyFactory (Mapbox Maps SDK 9.x), the factories the app
// calls; the native renderer can't run here. Colours become "rgba(r, g, b, a)" strings, as in the
// real one.
package com.mapbox.mapboxsdk.style.layers;

import java.util.Locale;

public class PropertyFactory {
  public static PropertyValue<String> visibility(String value) {
    return new LayoutPropertyValue<>("visibility", value);
  }

  public static PropertyValue<Float> rasterOpacity(Float value) {
    return new PaintPropertyValue<>("raster-opacity", value);
  }

  public static PropertyValue<String> textColor(int value) {
    return new PaintPropertyValue<>("text-color", colorToRgbaString(value));
  }

  public static PropertyValue<String> textHaloColor(int value) {
    return new PaintPropertyValue<>("text-halo-color", colorToRgbaString(value));
  }

  private static String colorToRgbaString(int color) {
    return String.format(Locale.US, "rgba(%d, %d, %d, %s)",
      (color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF, ((color >> 24) & 0xFF) / 255f);
  }
}
