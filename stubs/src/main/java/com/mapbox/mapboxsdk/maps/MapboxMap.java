// Stand-in for the Mapbox GL renderer's MapboxMap (Mapbox Maps SDK 9.x); the native renderer can't
// run here. The camera keeps target and zoom (held inside the target bounds and the zoom preferences;
// camera changes land at once); setStyle and snapshot call back on the main looper; a snapshot is a
// blank bitmap of the map view's size. queryRenderedFeatures tests the point, through the projection,
// against the polygons of the GeoJSON sources behind the visible fill layers (the only layers that
// cover an area), with each layer's filter applied, topmost layer first. Taps can't reach a native
// map view here: performClick/performLongClick are the stand-in's hooks for them.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapboxMap {
  private final View view;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final UiSettings uiSettings = new UiSettings();
  private final Projection projection;
  private final List<OnMapClickListener> onMapClickListeners = new CopyOnWriteArrayList<>();
  private final List<OnMapLongClickListener> onMapLongClickListeners = new CopyOnWriteArrayList<>();
  private CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(0).build();
  private LatLngBounds targetBounds;
  private double minZoom = 0;
  private double maxZoom = 25.5;
  private int prefetchZoomDelta = 4;
  private Style style;

  MapboxMap(View view) {
    this.view = view;
    this.projection = new Projection(this, view);
  }

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  public Projection getProjection() {
    return projection;
  }

  public int getPrefetchZoomDelta() {
    return prefetchZoomDelta;
  }

  public void setPrefetchZoomDelta(int delta) {
    prefetchZoomDelta = delta;
  }

  public void setLatLngBoundsForCameraTarget(LatLngBounds latLngBounds) {
    targetBounds = latLngBounds;
    setCamera(cameraPosition);
  }

  public void setMinZoomPreference(double minZoom) {
    // Any value is accepted and applied at once; the SDK logs and ignores a minimum outside
    // 0..25.5. If the minimum ends up above the maximum, clamp returns the minimum, so minZoom 10
    // with maxZoom 5 puts the camera at zoom 10.
    this.minZoom = minZoom;
    setCamera(cameraPosition);
  }

  public void setMaxZoomPreference(double maxZoom) {
    // Any value is accepted and applied at once; the SDK logs and ignores a maximum outside
    // 0..25.5.
    this.maxZoom = maxZoom;
    setCamera(cameraPosition);
  }

  public CameraPosition getCameraPosition() {
    return cameraPosition;
  }

  public void moveCamera(CameraUpdate update) {
    setCamera(update.getCameraPosition(this));
  }

  public void animateCamera(CameraUpdate update) {
    setCamera(update.getCameraPosition(this));
  }

  private void setCamera(CameraPosition position) {
    LatLng target = position.target == null ? cameraPosition.target : position.target;
    double zoom = position.zoom < 0 || Double.isNaN(position.zoom) ? cameraPosition.zoom : position.zoom;
    if (targetBounds != null) {
      target = new LatLng(
        clamp(target.getLatitude(), targetBounds.getLatSouth(), targetBounds.getLatNorth()),
        clamp(target.getLongitude(), targetBounds.getLonWest(), targetBounds.getLonEast()));
    }
    cameraPosition = new CameraPosition.Builder().target(target).zoom(clamp(zoom, minZoom, maxZoom)).build();
  }

  private static double clamp(double value, double min, double max) {
    return Math.max(min, Math.min(max, value));
  }

  public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
    Style loading = Style.build(builder, view.getContext());
    style = loading;
    handler.post(() -> {
      if (style == loading && callback != null) callback.onStyleLoaded(loading);
    });
  }

  public void snapshot(SnapshotReadyCallback callback) {
    handler.post(() -> callback.onSnapshotReady(
      Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
  }

  public void addOnMapClickListener(OnMapClickListener listener) {
    onMapClickListeners.add(listener);
  }

  public void removeOnMapClickListener(OnMapClickListener listener) {
    onMapClickListeners.remove(listener);
  }

  public void addOnMapLongClickListener(OnMapLongClickListener listener) {
    onMapLongClickListeners.add(listener);
  }

  public void removeOnMapLongClickListener(OnMapLongClickListener listener) {
    onMapLongClickListeners.remove(listener);
  }

  /** Stand-in hook: a tap on the map at {@code point}; true when a listener consumed it. */
  public boolean performClick(LatLng point) {
    for (OnMapClickListener listener : onMapClickListeners) {
      if (listener.onMapClick(point)) return true;
    }
    return false;
  }

  /** Stand-in hook: a long press on the map at {@code point}; true when a listener consumed it. */
  public boolean performLongClick(LatLng point) {
    for (OnMapLongClickListener listener : onMapLongClickListeners) {
      if (listener.onMapLongClick(point)) return true;
    }
    return false;
  }

  public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
    List<Feature> result = new ArrayList<>();
    if (style == null) return result;
    LatLng at = projection.fromScreenLocation(coordinates);
    List<Layer> layers = style.getLayers();
    for (int i = layers.size() - 1; i >= 0; i--) {
      Layer layer = layers.get(i);
      if (layerIds.length > 0 && !Arrays.asList(layerIds).contains(layer.getId())) continue;
      if (!(layer instanceof FillLayer) || !"visible".equals(layer.getVisibility().value)) continue;
      Source source = style.getSource(((FillLayer) layer).getSourceId());
      if (!(source instanceof GeoJsonSource)) continue;
      for (Feature feature : ((GeoJsonSource) source).querySourceFeatures(((FillLayer) layer).getFilter())) {
        if (contains(feature.geometry(), at)) result.add(feature);
      }
    }
    return result;
  }

  private static boolean contains(Geometry geometry, LatLng at) {
    if (geometry instanceof Polygon) {
      return contains(((Polygon) geometry).coordinates(), at);
    }
    if (geometry instanceof MultiPolygon) {
      for (List<List<Point>> polygon : ((MultiPolygon) geometry).coordinates()) {
        if (contains(polygon, at)) return true;
      }
    }
    return false;
  }

  /** Inside the outer ring and outside every hole (even-odd ray casting). */
  private static boolean contains(List<List<Point>> rings, LatLng at) {
    for (int r = 0; r < rings.size(); r++) {
      if (inRing(rings.get(r), at.getLongitude(), at.getLatitude()) != (r == 0)) return false;
    }
    return !rings.isEmpty();
  }

  private static boolean inRing(List<Point> ring, double x, double y) {
    boolean inside = false;
    for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
      Point a = ring.get(i);
      Point b = ring.get(j);
      if ((a.latitude() > y) != (b.latitude() > y)
        && x < (b.longitude() - a.longitude()) * (y - a.latitude()) / (b.latitude() - a.latitude()) + a.longitude()) {
        inside = !inside;
      }
    }
    return inside;
  }

  public interface OnMapClickListener {
    boolean onMapClick(LatLng point);
  }

  public interface OnMapLongClickListener {
    boolean onMapLongClick(LatLng point);
  }

  public interface SnapshotReadyCallback {
    void onSnapshotReady(Bitmap snapshot);
  }
}
