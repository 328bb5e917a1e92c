/*
 * Configures a newly ready map and hands it over once its style has loaded. It clamps the camera
 * target to a fixed latitude and longitude box, applies zoom, camera and UI settings, then starts
 * loading the style bundled in assets. Style loading is asynchronous. The callback is registered
 * before the load starts, and when it runs it adds the black and white marker bitmaps. Only after
 * that does it build a WeatherMap and pass it to postSetup, so the receiver gets a map whose
 * marker images are already registered.
 */
package com.dorviria.radarx.app.map

import android.text.TextUtils
import com.dorviria.radarx.app.R
import com.dorviria.radarx.app.databinding.MapFragmentBinding
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.NativeMapView
import androidx.lifecycle.lifecycleScope
import java.util.Objects
import kotlin.math.max
import kotlin.math.min
import v0.e.b.f
import v0.e.b.l.b
import v0.e.b.p.d1
import v0.e.b.p.n1
import v0.e.b.p.t1
import v0.e.b.p.u1

class MapFragmentSetupCallback(
    private val fragment: MapFragment,
    private val binding: MapFragmentBinding,
    private val postSetup: ((WeatherMap) -> Unit),
) : n1 {
    override fun onMapReady(map: d1) {
        // Keep the camera target inside the box between 0, -180 and 72, -20
        listOf(
            LatLng(0.0, -180.0),
            LatLng(72.0, -20.0),
        ).also {
            if (it.size < 2) {
                throw b(it.size)
            }
            // Latitude starts at the extremes ±90 and longitude at ±Double.MAX_VALUE, so the first
            // point always narrows them; the two corners give minLat 0, minLon -180, maxLat 72,
            // maxLon -20, passed as 72, -20, 0, -180.
            var (minLat, minLon, maxLat, maxLon) = listOf(90.0, Double.MAX_VALUE, -90.0, -Double.MAX_VALUE)
            it.forEach { latLng ->
                minLat = min(minLat, latLng.latitude)
                minLon = min(minLon, latLng.longitude)
                maxLat = max(maxLat, latLng.latitude)
                maxLon = max(maxLon, latLng.longitude)
            }
            (map.a as NativeMapView).K(LatLngBounds(maxLat, maxLon, minLat, minLon))
        }
        // Zoom limits and starting camera
        map.d.j(2.0)
        map.d.i(10.0)
        // The starting camera is centred on latitude 0, longitude 0 at zoom 7.
        val cameraUpdate = f.l3(CameraPosition(LatLng(0.0, 0.0), 7.0, -1.0, -1.0, null))
        map.d()
        map.d.f(map, cameraUpdate, null)
        map.f(0)
        val uiSettings = map.b
        uiSettings.h(false)
        uiSettings.k = false
        uiSettings.l = false
        uiSettings.f(false)
        val styleBuilder = t1.a()
        styleBuilder.d = "asset://map/style.json"
        // Once the style is loaded, register the marker images and hand the map over
        map.i = u1 { style ->
            val markerBlack = binding.root.context.getDrawable(R.drawable.map_marker_black)!!
            val markerWhite = binding.root.context.getDrawable(R.drawable.map_marker_white)!!
            style.a(
                "markerBlack",
                f.o1(markerBlack) ?: throw IllegalArgumentException("Provided drawable couldn't be converted to a Bitmap."),
                false,
            )
            style.a(
                "markerWhite",
                f.o1(markerWhite) ?: throw IllegalArgumentException("Provided drawable couldn't be converted to a Bitmap."),
                false,
            )
            // The WeatherMap is given the fragment's lifecycleScope, which spans the fragment's
            // life rather than its view's, together with the loaded style and the "marker" name.
            postSetup(
                WeatherMap(
                    map,
                    style,
                    "marker",
                    fragment.lifecycleScope,
                )
            )
        }
        Objects.requireNonNull(map.j)
        map.l?.d()
        map.l = t1(styleBuilder, map.a, null)
        // The asset URI was set on the builder above, so this branch loads it; the else path
        // applies an empty version-8 style JSON, since TextUtils.isEmpty(null) is true.
        if (!TextUtils.isEmpty(styleBuilder.d)) {
            (map.a as NativeMapView).T(styleBuilder.d)
        } else {
            val empty = TextUtils.isEmpty(null)
            val nativeMapView = map.a as NativeMapView
            if (!empty) {
                nativeMapView.S(null)
            } else {
                nativeMapView.S("{\"version\": 8,\"sources\": {},\"layers\": []}")
            }
        }
    }
}
