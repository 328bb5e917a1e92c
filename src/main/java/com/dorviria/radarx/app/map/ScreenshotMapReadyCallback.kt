/*
 * A map-ready callback that, once the MapboxMap is available, passes it a ScreenshotStyleListener
 * built from the held binding, cont and fragment, so the screenshot work carries on in that
 * listener.
 */
package com.dorviria.radarx.app.map

import android.graphics.Bitmap
import com.dorviria.radarx.app.databinding.MapFragmentBinding
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import kotlinx.coroutines.j_2

internal class ScreenshotMapReadyCallback(
    private val binding: MapFragmentBinding,
    private val cont: j_2<Bitmap?>,
    private val fragment: MapFragment
) : OnMapReadyCallback {

    override fun onMapReady(mapboxMap: MapboxMap) {
        mapboxMap.i(ScreenshotStyleListener(binding, cont, fragment))
    }
}
