// Stand-in for the Mapbox GL renderer's SupportMapFragment (Mapbox Maps SDK 9.x); the native renderer
// can't run here. Its view is a plain FrameLayout standing for the map view; each view gets its own
// MapboxMap. getMapAsync calls back, posted on the main looper, once the view exists.
package com.mapbox.mapboxsdk.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<OnMapReadyCallback> pending = new ArrayList<>();
  private MapboxMap map;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FrameLayout mapView = new FrameLayout(inflater.getContext());
    map = new MapboxMap(mapView);
    return mapView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    deliver();
  }

  @Override
  public void onDestroyView() {
    map = null;
    super.onDestroyView();
  }

  public void getMapAsync(OnMapReadyCallback onMapReadyCallback) {
    pending.add(onMapReadyCallback);
    if (map != null) deliver();
  }

  private void deliver() {
    handler.post(() -> {
      if (map == null) return;
      List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
      pending.clear();
      for (OnMapReadyCallback callback : callbacks) callback.onMapReady(map);
    });
  }
}
