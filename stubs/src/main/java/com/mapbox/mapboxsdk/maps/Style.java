// Stand-in for the Mapbox GL renderer's Style (Mapbox Maps SDK 9.x); the native renderer can't run
// here. Sources, layers (bottom to top) and images are kept in memory. A style from JSON, or from an
// asset:// URI that names a JSON asset, starts with the JSON's layers of the types this stand-in has
// (background, fill, line, raster, symbol) and its geojson and raster sources; any other URI, or an
// asset that is missing, gives an empty style.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mapbox.mapboxsdk.style.layers.BackgroundLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LayoutPropertyValue;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PaintPropertyValue;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.style.sources.TileSet;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {
  private static final String TAG = "Mbgl-Style";
  private final List<Layer> layers = new ArrayList<>();
  private final Map<String, Source> sources = new LinkedHashMap<>();
  private final Map<String, Drawable> images = new HashMap<>();

  private Style() {
  }

  static Style build(Builder builder, Context context) {
    Style style = new Style();
    String json = builder.json;
    if (json == null && builder.uri != null && builder.uri.startsWith("asset://")) {
      try (InputStream in = context.getAssets().open(builder.uri.substring("asset://".length()))) {
        json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      } catch (IOException e) {
        Log.w(TAG, "Style asset not found: " + builder.uri);
      }
    }
    if (json != null) {
      style.load(JsonParser.parseString(json).getAsJsonObject());
    }
    return style;
  }

  private void load(JsonObject json) {
    if (json.has("sources")) {
      for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("sources").entrySet()) {
        JsonObject source = entry.getValue().getAsJsonObject();
        String type = source.get("type").getAsString();
        if (type.equals("geojson")) {
          GeoJsonSource geoJsonSource = new GeoJsonSource(entry.getKey());
          // A data value that is not an inline object, such as a URL string, leaves this source
          // with no features, whereas the renderer would fetch the URL and load what it returns.
          if (source.has("data") && source.get("data").isJsonObject()) {
            geoJsonSource.setGeoJson(source.get("data").toString());
          }
          addSource(geoJsonSource);
        } else if (type.equals("raster") && source.has("tiles")) {
          List<String> tiles = new ArrayList<>();
          source.getAsJsonArray("tiles").forEach(tile -> tiles.add(tile.getAsString()));
          addSource(new RasterSource(entry.getKey(), new TileSet("tileset", tiles.toArray(new String[0]))));
        }
      }
    }
    if (json.has("layers")) {
      for (JsonElement element : json.getAsJsonArray("layers")) {
        JsonObject object = element.getAsJsonObject();
        String id = object.get("id").getAsString();
        String source = object.has("source") ? object.get("source").getAsString() : null;
        Layer layer;
        switch (object.get("type").getAsString()) {
          case "background": layer = new BackgroundLayer(id); break;
          case "fill": layer = new FillLayer(id, source); break;
          case "line": layer = new LineLayer(id, source); break;
          case "raster": layer = new RasterLayer(id, source); break;
          case "symbol": layer = new SymbolLayer(id, source); break;
          default: continue;
        }
        for (String group : new String[] {"layout", "paint"}) {
          if (!object.has(group)) continue;
          for (Map.Entry<String, JsonElement> property : object.getAsJsonObject(group).entrySet()) {
            Object value = toValue(property.getValue());
            layer.setProperties(group.equals("layout")
              ? new LayoutPropertyValue<>(property.getKey(), value)
              : new PaintPropertyValue<>(property.getKey(), value));
          }
        }
        layers.add(layer);
      }
    }
  }

  private static Object toValue(JsonElement element) {
    if (!element.isJsonPrimitive()) return element;
    JsonPrimitive primitive = element.getAsJsonPrimitive();
    return primitive.isNumber() ? (Object) primitive.getAsFloat()
      : primitive.isBoolean() ? (Object) primitive.getAsBoolean() : primitive.getAsString();
  }

  public List<Layer> getLayers() {
    return new ArrayList<>(layers);
  }

  public Layer getLayer(String id) {
    for (Layer layer : layers) {
      if (layer.getId().equals(id)) return layer;
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  public <T extends Layer> T getLayerAs(String layerId) {
    return (T) getLayer(layerId);
  }

  /** Puts the layer just below the layer {@code below}; on top when there is no such layer. */
  public void addLayerBelow(Layer layer, String below) {
    // The renderer reports a duplicate layer id with CannotAddLayerException; this stub throws
    // IllegalStateException instead, so a catch written for one does not catch the other.
    if (getLayer(layer.getId()) != null) {
      throw new IllegalStateException("Layer " + layer.getId() + " already exists");
    }
    Layer belowLayer = getLayer(below);
    if (belowLayer == null) {
      Log.w(TAG, "Layer " + below + " not found; adding " + layer.getId() + " on top");
      layers.add(layer);
    } else {
      layers.add(layers.indexOf(belowLayer), layer);
    }
  }

  public boolean removeLayer(String layerId) {
    return layers.remove(getLayer(layerId));
  }

  public Source getSource(String id) {
    return sources.get(id);
  }

  @SuppressWarnings("unchecked")
  public <T extends Source> T getSourceAs(String sourceId) {
    return (T) sources.get(sourceId);
  }

  public void addSource(Source source) {
    // The renderer reports a duplicate source id with CannotAddSourceException; this stub throws
    // IllegalStateException instead, so a catch written for one does not catch the other.
    if (sources.containsKey(source.getId())) {
      throw new IllegalStateException("Source " + source.getId() + " already exists");
    }
    sources.put(source.getId(), source);
  }

  /** As in the renderer, a source that a layer still uses is not removed. */
  public boolean removeSource(String sourceId) {
    for (Layer layer : layers) {
      if (sourceId.equals(sourceIdOf(layer))) {
        Log.w(TAG, "Source " + sourceId + " is in use by layer " + layer.getId());
        return false;
      }
    }
    return sources.remove(sourceId) != null;
  }

  static String sourceIdOf(Layer layer) {
    if (layer instanceof FillLayer) return ((FillLayer) layer).getSourceId();
    if (layer instanceof LineLayer) return ((LineLayer) layer).getSourceId();
    if (layer instanceof RasterLayer) return ((RasterLayer) layer).getSourceId();
    if (layer instanceof SymbolLayer) return ((SymbolLayer) layer).getSourceId();
    return null;
  }

  public void addImage(String name, Drawable drawable) {
    images.put(name, drawable);
  }

  public interface OnStyleLoaded {
    void onStyleLoaded(Style style);
  }

  public static class Builder {
    private String uri;
    private String json;

    public Builder fromUri(String uri) {
      this.uri = uri;
      return this;
    }

    public Builder fromJson(String json) {
      this.json = json;
      return this;
    }
  }
}
