// Stand-in for the Mapbox GL renderer's GeoJsonSource (Mapbox Maps SDK 9.x); the native renderer
// can't run here. It keeps its features in memory; setGeoJson replaces them. As in the renderer, JSON
// that doesn't parse is logged and the previous data stays. querySourceFeatures evaluates the filter
// forms the app builds ("==", "get", "literal"); any other form matches every feature.
package com.mapbox.mapboxsdk.style.sources;

import android.util.Log;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.gson.GeometryGeoJson;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class GeoJsonSource extends Source {
  private List<Feature> features = Collections.emptyList();

  public GeoJsonSource(String id) {
    super(id);
  }

  public void setGeoJson(Feature feature) {
    features = Collections.singletonList(feature);
  }

  public void setGeoJson(String json) {
    try {
      String type = JsonParser.parseString(json).getAsJsonObject().get("type").getAsString();
      if (type.equals("FeatureCollection")) {
        List<Feature> parsed = FeatureCollection.fromJson(json).features();
        features = parsed == null ? Collections.emptyList() : parsed;
      } else if (type.equals("Feature")) {
        features = Collections.singletonList(Feature.fromJson(json));
      } else {
        features = Collections.singletonList(Feature.fromGeometry(GeometryGeoJson.fromJson(json)));
      }
    } catch (RuntimeException e) {
      Log.e("Mbgl-GeoJsonSource", "Error setting geo json: " + e.getMessage());
    }
  }

  /**
   * Returns every stored feature that passes the filter, in the order they were set; the renderer
   * returns only features in the tiles it has loaded, clipped to those tiles and possibly repeated
   * across them, so its results depend on the camera.
   */
  public List<Feature> querySourceFeatures(Expression filter) {
    List<Feature> result = new ArrayList<>();
    for (Feature feature : features) {
      if (filter == null || !Boolean.FALSE.equals(evaluate(filter.toArray(), feature))) {
        result.add(feature);
      }
    }
    return result;
  }

  private static Object evaluate(Object expression, Feature feature) {
    if (!(expression instanceof Object[])) {
      return expression;
    }
    Object[] array = (Object[]) expression;
    switch (String.valueOf(array[0])) {
      case "literal":
        return array[1];
      case "get":
        JsonElement value = feature.properties() == null ? null : feature.properties().get(String.valueOf(evaluate(array[1], feature)));
        if (value == null || !value.isJsonPrimitive()) return null;
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        return primitive.isNumber() ? primitive.getAsDouble() : primitive.isBoolean() ? primitive.getAsBoolean() : primitive.getAsString();
      case "==":
        Object one = evaluate(array[1], feature);
        Object two = evaluate(array[2], feature);
        if (one instanceof Number && two instanceof Number) return ((Number) one).doubleValue() == ((Number) two).doubleValue();
        return Objects.equals(one, two);
      default:
        return null;
    }
  }
}
