package com.dorviria.radarx.app.map

import A4.e_2 as ValueOf
import C2.a_2 as LiteralExpr
import C2.e_2 as Expression
import D2.a_2
import D2.b_2

import com.dorviria.radarx.app.util.asLatLng
import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.Place
import com.google.android.gms.internal.ads.E0_2
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.C_2
import com.mapbox.mapboxsdk.maps.G_2
import com.mapbox.mapboxsdk.maps.H
import com.mapbox.mapboxsdk.maps.J_2
import com.mapbox.mapboxsdk.maps.Q_2
import com.mapbox.mapboxsdk.style.layers.BackgroundLayer
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.RasterLayer
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.layers.TransitionOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.sources.RasterSource

import android.graphics.Color

import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class WeatherMap(
    private val map: J_2,
    private val style: Q_2,
    private val markerId: String,
    private val coroutineScope: CoroutineScope
) {
    companion object {
        const val MARKER_ID = "marker"
        const val MARKER_BLACK_NAME = "markerBlack"
        const val MARKER_WHITE_NAME = "markerWhite"
    }

    private var isAnimating = false
    private var isRadarEnabled = false
    private var isCloudEnabled = false
    private var isMetarEnabled = false
    private var isWarningEnabled = false
    private var isWatchEnabled = false
    private var enabledMap: MapId? = null

    private var noneOpacity = 0F
    /**
     * Kept above zero so preloaded and past frames stay rendered while practically invisible.
     */
    private val loadOpacity = 0.0001F
    private val showOpacityRadar = 0.65F
    private val showOpacityCloud = 0.35F
    private val regexWarning = "(?i)Warning".toRegex()
    /**
     * Case-insensitive, so Winter Weather Advisory falls under the watch toggle.
     */
    private val regexWatchAdvisory = "(?i)Watch|Advisory".toRegex()
    private var center = Place.Coords(0.0, 0.0)
    private var animationJob: Job = Job()
    private val alertColorMap = mapOf(
        "Tornado Warning" to "#ff1744",
        "Severe Thunderstorm Warning" to "#ffea00",
        "Hurricane Warning" to "#9d0ffc",
        "Tropical Storm Warning" to "#2979ff",
        "Flash Flood Warning" to "#00e676",
        "Blizzard Warning" to "#00b0ff",
        "Ice Storm Warning" to "#00b0ff",
        "Winter Storm Warning" to "#00b0ff",
        "Tornado Watch" to "#ff8a80",
        "Severe Thunderstorm Watch" to "#ffff8d",
        "Flash Flood Watch" to "#b9f6ca",
        "Hurricane Watch" to "#ce84fd",
        "Tropical Storm Watch" to "#82b1ff",
        "Winter Storm Watch" to "#80d8ff",
        "Winter Weather Advisory" to "#80d8ff"
    )
    private var alertGeoJson: Map<String, Any> = emptyMap()
    /**
     * Keys are °C, and the trailing comments give the matching °F (e.g. -17.8 °C is about 0 °F);
     * the ±100 entries bound the range. mapOf keeps insertion order and the stops are passed in
     * that order, so keys must stay ascending.
     */
    private val metarColorMap = mapOf(
        -100F to "#ffffff", // UNDER
        -51.1F to "#ff616f", // -60
        -34.4F to "#ff5bff", // -30
        -17.8F to "#8187ff", // 0
        -9.4F to "#69e2ff", // 15
        -1.1F to "#6effe8", // 30
        7.2F to "#b0ff57", // 45
        15.6F to "#ffff56", // 60
        23.9F to "#ffc246", // 75
        32.2F to "#ff616f", // 90
        40.6F to "#ff5bff", // 105
        48.9F to "#8187ff", // 120
        100F to "#ffffff" // OVER
    )
    private var metarGeoJson: Map<String, Any> = emptyMap()
    private var cloudTimes: List<Long> = emptyList()
    private var radarTimes: List<Long> = emptyList()
    /**
     * getLoadableTimes keeps a time only when it is more than (10 - 1) * 60 = 540 below the oldest
     * time already kept, so times are taken as seconds and a gap of exactly 540 is dropped.
     * Example: 3600, 3300, 3000, 2400 keep 3600, 3000, 2400.
     */
    private val frameStepMinutes = 10  // minutes
    private val idealNumFrames = 7
    private var addedCloudTimeIds: Map<Long, String> = emptyMap()
    private var addedRadarTimeIds: Map<Long, String> = emptyMap()

    // Newest first, keeping only times at least about frameStepMinutes apart
    private fun getLoadableTimes(times: List<Long>) = times
        .asSequence()
        .sortedByDescending { it }
        .fold(listOf(times.maxOrNull() ?: 0L)) { acc, next ->
            if ((acc.minOrNull() ?: 0L) - next > (frameStepMinutes - 1) * 60) acc + next else acc
        }
        .take(idealNumFrames)

    private fun updateMarker(coords: Place.Coords, markerVisible: Boolean): Boolean {
        val feature = Feature.fromGeometry(Point.fromLngLat(coords.lon, coords.lat))
        (style.h<GeoJsonSource>(markerId) ?: GeoJsonSource(markerId).also(style::c))
            .a(feature)
        // The source data is updated on every call, but the layer is added only once. Later calls
        // therefore keep the icon and visibility set here.
        if (style.g().any { it.b() == markerId }) return true
        style.b(SymbolLayer(markerId, markerId).also {
            it.d(
                a_2("icon-image", when (enabledMap) {
                    MapId.CLASSIC, MapId.CLASSIC_LIGHT -> MARKER_BLACK_NAME
                    MapId.SATELLITE, MapId.BASIC, null -> MARKER_WHITE_NAME
                }),
                a_2("icon-size", 1F),
                a_2("icon-allow-overlap", true),
                a_2("icon-ignore-placement", true),
                a_2("icon-anchor", "bottom"),
                ValueOf.V(if (markerVisible) "visible" else "none")
            )
        }, "anchor_marker")
        return true
    }

    fun centerMarker() = map.b(n2.b_2(center.asLatLng, -1.0, -1.0, -1.0, null))

    fun clicks(): Flow<LatLng> = callbackFlow {
        m4.d_2.f()
        // The listener returns true for every click. trySend drops the click if the flow buffer is
        // full, and awaitClose removes the listener when collection stops.
        val listener = G_2 {
            trySend(it)
            true
        }
        (map.f.a as C_2).w.f.add(listener)
        awaitClose { (map.f.a as C_2).w.f.remove(listener) }
    }

    fun getCenter() = center

    fun longClicks(): Flow<LatLng> = callbackFlow {
        m4.d_2.f()
        val listener = H {
            trySend(it)
            true
        }
        (map.f.a as C_2).w.g.add(listener)
        awaitClose { (map.f.a as C_2).w.g.remove(listener) }
    }

    fun queryRenderedFeatures(latLng: LatLng): List<Feature> = map.e(map.c.d(latLng))

    fun setAnimating(animate: Boolean, onChange: (Long?) -> Unit = {}) {
        // Repeating the current state does nothing, and onChange is not called.
        if (animate == isAnimating) return
        isAnimating = animate
        // The previous job is cancelled before a new one starts, so two loops never run at once.
        // The initial placeholder Job makes the first cancel harmless.
        animationJob.cancel()
        if (animate) {
            animationJob = coroutineScope.launch {
                // Preload every frame at a barely visible opacity before animating
                if (isRadarEnabled) {
                    // Spreads the preload over about 250 ms, so 7 frames wait 35 ms each. Math.max
                    // avoids dividing by zero when no frames were added.
                    val stepDelay = 250L / Math.max(1, addedRadarTimeIds.size)
                    // associateWith keeps the newest-first order of getLoadableTimes, so reversed
                    // preloads the oldest frame first.
                    for (id in addedRadarTimeIds.values.reversed()) {
                        val layer = style.f<RasterLayer>(id)
                        // A frame already at full opacity and visible is the one on screen.
                        // Skipping it keeps it from being dimmed to loadOpacity.
                        if (layer != null && layer.e().b as Float? == showOpacityRadar) {
                            Layer.a()
                            if (layer.nativeGetVisibility() as String == "visible") continue
                        }
                        layer?.d(ValueOf.L(loadOpacity), ValueOf.V("visible"))
                        delay(stepDelay)
                    }
                }
                if (isCloudEnabled) {
                    val stepDelay = 250L / Math.max(1, addedCloudTimeIds.size)
                    for (id in addedCloudTimeIds.values.reversed()) {
                        val layer = style.f<RasterLayer>(id)
                        if (layer != null && layer.e().b as Float? == showOpacityCloud) {
                            Layer.a()
                            if (layer.nativeGetVisibility() as String == "visible") continue
                        }
                        layer?.d(ValueOf.L(loadOpacity), ValueOf.V("visible"))
                        delay(stepDelay)
                    }
                }
                // One-second pause between the preload and the first frame switch.
                delay(1000L)
                // Starting at the newest frame makes the first step wrap to the oldest.
                var layerRadarCurrentTime = addedRadarTimeIds.keys.maxOrNull()
                var layerCloudCurrentTime = addedCloudTimeIds.keys.maxOrNull()
                while (animationJob.isActive) {
                    // Frames are replaced by updateRadar and updateCloud even while animating. If
                    // the current time is no longer a key, or is still null, start again from the
                    // newest frame.
                    if (isRadarEnabled && addedRadarTimeIds.containsKey(layerRadarCurrentTime).not()) layerRadarCurrentTime = addedRadarTimeIds.keys.maxOrNull()
                    if (isCloudEnabled && addedCloudTimeIds.containsKey(layerCloudCurrentTime).not()) layerCloudCurrentTime = addedCloudTimeIds.keys.maxOrNull()
                    if (isRadarEnabled) {
                        // The next frame is the smallest later time, wrapping to the earliest.
                        // Example: keys 100, 200 and 300 with current 300 give 100.
                        val nextEntry = addedRadarTimeIds.filter { it.key > (layerRadarCurrentTime ?: 0L) }.minByOrNull { it.key }
                            ?: addedRadarTimeIds.minByOrNull { it.key }
                        if (nextEntry != null) {
                            // The old frame drops to loadOpacity instead of being hidden, so it
                            // stays loaded for the next pass. The resets above put the current
                            // time back on a real key whenever the map is non-empty, so this
                            // lookup finds an id.
                            style.e(addedRadarTimeIds[layerRadarCurrentTime] ?: error("Invalid id"))?.d(ValueOf.L(loadOpacity))
                            layerRadarCurrentTime = nextEntry.key
                            style.e(nextEntry.value)?.d(ValueOf.L(showOpacityRadar))
                        }
                    }
                    if (isCloudEnabled) {
                        val nextEntry = addedCloudTimeIds.filter { it.key > (layerCloudCurrentTime ?: 0L) }.minByOrNull { it.key }
                            ?: addedCloudTimeIds.minByOrNull { it.key }
                        if (nextEntry != null) {
                            style.e(addedCloudTimeIds[layerCloudCurrentTime] ?: error("Invalid id"))?.d(ValueOf.L(loadOpacity))
                            layerCloudCurrentTime = nextEntry.key
                            style.e(nextEntry.value)?.d(ValueOf.L(showOpacityCloud))
                        }
                    }
                    // The radar time wins when both layers are on. The value is null when neither
                    // is on.
                    onChange(if (isRadarEnabled) layerRadarCurrentTime else if (isCloudEnabled) layerCloudCurrentTime else null)
                    // The newest frame is held for 2 s and every other frame for 1 s, so each pass
                    // ends with a pause on the latest data.
                    delay(if ((isRadarEnabled && layerRadarCurrentTime == addedRadarTimeIds.keys.maxOrNull()) || (isCloudEnabled && layerCloudCurrentTime == addedCloudTimeIds.keys.maxOrNull())) 2000L else 1000L)
                }
            }
        } else {
            // On stop, only the newest frame stays visible at full opacity. All others go to
            // opacity 0 and are hidden.
            if (isRadarEnabled) {
                addedRadarTimeIds.forEach { (layerTime, layerId) ->
                    style.e(layerId)?.d(
                        ValueOf.L(if (layerTime == addedRadarTimeIds.keys.maxOrNull()) showOpacityRadar else noneOpacity),
                        ValueOf.V(if (layerTime == addedRadarTimeIds.keys.maxOrNull()) "visible" else "none")
                    )
                }
            }
            if (isCloudEnabled) {
                addedCloudTimeIds.forEach { (layerTime, layerId) ->
                    style.e(layerId)?.d(
                        ValueOf.L(if (layerTime == addedCloudTimeIds.keys.maxOrNull()) showOpacityCloud else noneOpacity),
                        ValueOf.V(if (layerTime == addedCloudTimeIds.keys.maxOrNull()) "visible" else "none")
                    )
                }
            }
            // Reports the newest time of the enabled layer, falling back to the other layer's
            // newest time when the enabled one has no frames.
            onChange(if (isRadarEnabled) addedRadarTimeIds.keys.maxOrNull() ?: addedCloudTimeIds.keys.maxOrNull() else if (isCloudEnabled) addedCloudTimeIds.keys.maxOrNull() ?: addedRadarTimeIds.keys.maxOrNull() else null)
        }
    }

    fun setCenter(coords: Place.Coords): Boolean {
        // Unchanged coords return false without moving the marker or the camera. Because center
        // starts at (0, 0), a first call with (0, 0) places no marker.
        if (coords == center) return false
        center = coords
        updateMarker(coords, true)
        map.b(n2.b_2(coords.asLatLng, -1.0, -1.0, -1.0, null))
        return true
    }

    fun setCloudEnabled(isCloudEnabled: Boolean) {
        if (this.isCloudEnabled == isCloudEnabled) return
        this.isCloudEnabled = isCloudEnabled
        // Same order as setRadarEnabled: the flag is set first, then the animation stops without a
        // callback.
        if (isAnimating) setAnimating(false)
        style.g().filter { it.b().startsWith("cloud", true) }
            .forEach { it.d(ValueOf.V(if (isCloudEnabled) "visible" else "none")) }
    }

    /**
     * Sets up layers depending on the [mapId] passed in
     */
    fun setEnabledMap(mapId: MapId) {
        when (mapId) {
            MapId.SATELLITE -> {
                // Each branch returns early when that map is already on, so layers and label
                // colours are set once per switch.
                if (enabledMap == mapId) return
                enabledMap = mapId
                val citiesTextColor = ValueOf.T(Color.argb(255, 224, 224, 224))
                val citiesHaloColor = ValueOf.U(Color.argb(255, 65, 65, 55))
                val parksTextColor = ValueOf.T(Color.argb(255, 200, 230, 200))
                val parksHaloColor = ValueOf.U(Color.argb(255, 53, 77, 44))
                val waterTextColor = ValueOf.T(Color.argb(255, 225, 245, 245))
                val waterHaloColor = ValueOf.U(Color.argb(255, 30, 50, 60))
                style.g().forEach {
                    when {
                        // The marker test runs before the id pattern below, which matches any id
                        // containing marker, so the icon still switches.
                        it.b() == markerId -> it.d(a_2("icon-image", MARKER_WHITE_NAME))
                        it is BackgroundLayer -> return@forEach
                        // find() matches anywhere in the id, so radar, cloud, alert, metar and
                        // marker layers keep their own visibility.
                        Pattern.compile("marker|radar|cloud|metar|alert").matcher(it.b()).find() -> return@forEach
                        // Fill layers are hidden here and on the classic maps but left on for
                        // BASIC.
                        it is FillLayer -> it.d(ValueOf.V("none"))
                        it.b() == "satellite" -> it.d(ValueOf.V("visible"))
                        it.b() == "classic" -> it.d(ValueOf.V("none"))
                        it.b() == "classic_light" -> it.d(ValueOf.V("none"))
                        else -> it.d(ValueOf.V("visible"))
                    }
                }
                // Label layers missing from the style are skipped by filterNotNull.
                arrayOf(
                    style.e("place-city-capital"),
                    style.e("place-kansascity"),
                    style.e("place-city"),
                    style.e("place-town"),
                    style.e("place-village"),
                    style.e("place-other"),
                    style.e("airport-label-major")
                ).filterNotNull().forEach { it.d(citiesTextColor, citiesHaloColor) }
                arrayOf(
                    style.e("park-label"),
                    style.e("national-park-label")
                ).filterNotNull().forEach { it.d(parksTextColor, parksHaloColor) }
                arrayOf(
                    style.e("water-name"),
                    style.e("water-name-lakeline"),
                    style.e("waterway-name")
                ).filterNotNull().forEach{it.d(waterTextColor, waterHaloColor) }
            }
            MapId.CLASSIC -> {
                if (enabledMap == mapId) return
                enabledMap = mapId
                style.g().forEach {
                    when {
                        it.b() == markerId -> it.d(a_2("icon-image", MARKER_BLACK_NAME))
                        it is BackgroundLayer -> return@forEach
                        Pattern.compile("marker|radar|cloud|metar|alert").matcher(it.b()).find() -> return@forEach
                        it is FillLayer -> it.d(ValueOf.V("none"))
                        // The classic raster is the only base layer left visible; every other
                        // non-overlay layer is hidden.
                        it.b() == "satellite" -> it.d(ValueOf.V("none"))
                        it.b() == "classic" -> it.d(ValueOf.V("visible"))
                        it.b() == "classic_light" -> it.d(ValueOf.V("none"))
                        else -> it.d(ValueOf.V("none"))
                    }
                }
            }
            MapId.CLASSIC_LIGHT -> {
                if (enabledMap == mapId) return
                enabledMap = mapId
                style.g().forEach {
                    when {
                        it.b() == markerId -> it.d(a_2("icon-image", MARKER_BLACK_NAME))
                        it is BackgroundLayer -> return@forEach
                        Pattern.compile("marker|radar|cloud|metar|alert").matcher(it.b()).find() -> return@forEach
                        it is FillLayer -> it.d(ValueOf.V("none"))
                        it.b() == "satellite" -> it.d(ValueOf.V("none"))
                        it.b() == "classic" -> it.d(ValueOf.V("none"))
                        it.b() == "classic_light" -> it.d(ValueOf.V("visible"))
                        else -> it.d(ValueOf.V("none"))
                    }
                }
            }
            MapId.BASIC -> {
                if (enabledMap == mapId) return
                enabledMap = mapId
                val citiesTextColor = ValueOf.T(Color.argb(255, 0, 0, 0))
                val citiesHaloColor = ValueOf.U(Color.argb(255, 165, 165, 155))
                val parksTextColor = ValueOf.T(Color.argb(255, 0, 60, 0))
                val parksHaloColor = ValueOf.U(Color.argb(255, 165, 165, 155))
                val waterTextColor = ValueOf.T(Color.argb(255, 0, 0, 60))
                val waterHaloColor = ValueOf.U(Color.argb(255, 109, 129, 133))
                style.g().forEach {
                    when {
                        it.b() == markerId -> it.d(a_2("icon-image", MARKER_WHITE_NAME))
                        it is BackgroundLayer -> return@forEach
                        Pattern.compile("marker|radar|cloud|metar|alert").matcher(it.b()).find() -> return@forEach
                        it.b() == "satellite" -> it.d(ValueOf.V("none"))
                        it.b() == "classic" -> it.d(ValueOf.V("none"))
                        it.b() == "classic_light" -> it.d(ValueOf.V("none"))
                        else -> it.d(ValueOf.V("visible"))
                    }
                }
                arrayOf(
                    style.e("place-city-capital"),
                    style.e("place-kansascity"),
                    style.e("place-city"),
                    style.e("place-town"),
                    style.e("place-village"),
                    style.e("place-other"),
                    style.e("airport-label-major")
                ).filterNotNull().forEach { it.d(citiesTextColor, citiesHaloColor) }
                arrayOf(
                    style.e("park-label"),
                    style.e("national-park-label")
                ).filterNotNull().forEach { it.d(parksTextColor, parksHaloColor) }
                arrayOf(
                    style.e("water-name"),
                    style.e("water-name-lakeline"),
                    style.e("waterway-name")
                ).filterNotNull().forEach{it.d(waterTextColor, waterHaloColor) }
            }
        }
    }

    fun setMetarEnabled(isMetarEnabled: Boolean) {
        if (this.isMetarEnabled == isMetarEnabled) return
        this.isMetarEnabled = isMetarEnabled
        // Only has an effect once updateMetar has added the layer; before that, just the flag
        // changes.
        style.e("metar")?.d(ValueOf.V(if (isMetarEnabled) "visible" else "none"))
    }

    fun setRadarEnabled(isRadarEnabled: Boolean) {
        if (this.isRadarEnabled == isRadarEnabled) return
        this.isRadarEnabled = isRadarEnabled
        // The flag is set before stopping, so the stop branch resets only the layer types that are
        // on now. No onChange is passed, so callers are not told that the animation stopped.
        if (isAnimating) setAnimating(false)
        style.g().filter { it.b().startsWith("radar", true) }
            .forEach { it.d(ValueOf.V(if (isRadarEnabled) "visible" else "none")) }
    }

    /**
     * Moves the camera only; the stored center and the marker stay. The comparison is with the
     * stored center, so a temporary move back to it is skipped even if the camera is elsewhere.
     */
    fun setTemporaryCenter(coords: Place.Coords): Boolean {
        if (coords == center) return false
        map.b(n2.b_2(coords.asLatLng, -1.0, -1.0, -1.0, null))
        return true
    }

    fun setWarningEnabled(isWarningEnabled: Boolean) {
        if (this.isWarningEnabled == isWarningEnabled) return
        this.isWarningEnabled = isWarningEnabled
        style.g().filter {
            // Matches a case-insensitive alert prefix plus Warning in the id, e.g. alert_Tornado
            // Warning_line. No key holds both Warning and Watch or Advisory, so this toggle and
            // the watch toggle touch separate layers.
            it.b().startsWith("alert", true) && regexWarning.containsMatchIn(it.b())
        }.forEach { it.d(ValueOf.V(if (isWarningEnabled) "visible" else "none")) }
    }

    fun setWatchEnabled(isWatchEnabled: Boolean) {
        if (this.isWatchEnabled == isWatchEnabled) return
        this.isWatchEnabled = isWatchEnabled
        style.g().filter {
            it.b().startsWith("alert", true) && regexWatchAdvisory.containsMatchIn(it.b())
        }.forEach { it.d(ValueOf.V(if (isWatchEnabled) "visible" else "none")) }
    }

    fun updateAlert(geoJson: Map<String, Any>): Boolean {
        if (geoJson == alertGeoJson) return false
        alertGeoJson = geoJson
        (style.h<GeoJsonSource>("alert") ?: GeoJsonSource("alert").also(style::c)).b(geoJson.toString())
        // Layers are created only on the first call; later calls only replace the source data.
        if (style.g().any { it.b().startsWith("alert") }) return true
        // Three layers per alert type: a transparent fill, a coloured outline and a grey shadow
        // line. The key inside each layer id later decides the anchor and which toggle controls
        // the layer.
        alertColorMap.map { entry ->
            FillLayer().also {
                it.initialize("alert_${entry.key}_fill", "alert")
                // Filter: PROD_TYPE == key
                val filterArgs = arrayOf(Expression.a("PROD_TYPE"), LiteralExpr(entry.key))
                Layer.a()
                // Builds the filter array ["==", PROD_TYPE argument, key], turning each argument
                // into its plain form. A feature matches only when PROD_TYPE equals the key
                // exactly, including case.
                val filter = arrayListOf<Any?>("==")
                for (arg in filterArgs) filter.add(if (arg is LiteralExpr) arg.g() else arg.f())
                it.nativeSetFilter(filter.toArray())
                // Initial visibility follows the current flags, because setWarningEnabled and
                // setWatchEnabled only touch layers that already exist.
                it.d(
                    ValueOf.V(
                        if(regexWarning.containsMatchIn(entry.key) && isWarningEnabled) "visible"
                        else if (regexWatchAdvisory.containsMatchIn(entry.key) && isWatchEnabled) "visible"
                        else "none"
                    ),
                    b_2("fill-color", entry.value),
                    b_2("fill-opacity", 0F)
                )
            }
        }.forEach { style.b(it, if (regexWarning.containsMatchIn(it.b())) "anchor_warning" else "anchor_watch") }
        alertColorMap.map { entry ->
            LineLayer("alert_${entry.key}_line").also {
                // Filter: PROD_TYPE == key
                val filterArgs = arrayOf(Expression.a("PROD_TYPE"), LiteralExpr(entry.key))
                Layer.a()
                val filter = arrayListOf<Any?>("==")
                for (arg in filterArgs) filter.add(if (arg is LiteralExpr) arg.g() else arg.f())
                it.nativeSetFilter(filter.toArray())
                // Warnings draw solid lines, watches and advisories a 1,1 dash. Width stops are
                // 0.01 at zoom 0, 2 at zoom 7 and 3 at zoom 10.
                it.d(
                    ValueOf.V(
                        if(regexWarning.containsMatchIn(entry.key) && isWarningEnabled) "visible"
                        else if (regexWatchAdvisory.containsMatchIn(entry.key) && isWatchEnabled) "visible"
                        else "none"
                    ),
                    b_2("line-color", entry.value),
                    b_2("line-opacity", 1F),
                    b_2("line-width", Expression.b(Expression.c(), Expression("zoom"), Expression.e(0, 0.01), Expression.e(7, 2), Expression.e(10, 3))),
                    b_2("line-dasharray", if (regexWarning.containsMatchIn(entry.key)) emptyArray<Float>() else arrayOf(1F,1F))
                )
            }
        }.forEach { style.b(it, if (regexWarning.containsMatchIn(it.b())) "anchor_warning" else "anchor_watch") }
        alertColorMap.map { entry ->
            LineLayer("alert_${entry.key}_shadow_line").also {
                // Filter: PROD_TYPE == key
                val filterArgs = arrayOf(Expression.a("PROD_TYPE"), LiteralExpr(entry.key))
                Layer.a()
                val filter = arrayListOf<Any?>("==")
                for (arg in filterArgs) filter.add(if (arg is LiteralExpr) arg.g() else arg.f())
                it.nativeSetFilter(filter.toArray())
                // The shadow is grey rgb(100, 100, 100) at half opacity and twice the outline
                // width at each stop (0.02, 4, 6).
                it.d(
                    ValueOf.V(
                        if(regexWarning.containsMatchIn(entry.key) && isWarningEnabled) "visible"
                        else if (regexWatchAdvisory.containsMatchIn(entry.key) && isWatchEnabled) "visible"
                        else "none"
                    ),
                    b_2("line-color", Expression("rgb", LiteralExpr(100), LiteralExpr(100), LiteralExpr(100))),
                    b_2("line-opacity", 0.5F),
                    b_2("line-width", Expression.b(Expression.c(), Expression("zoom"), Expression.e(0, 0.02), Expression.e(7, 4), Expression.e(10, 6)))
                )
            }
        }.forEach { style.b(it, if (regexWarning.containsMatchIn(it.b())) "anchor_warning" else "anchor_watch") }
        return true
    }

    fun updateCloud(times: List<Long>): Boolean {
        if (times == cloudTimes) return false
        cloudTimes = times
        // All earlier frames are removed before new ones are added. A time present in both lists
        // is removed and re-added under the same id, cloud<time>.
        addedCloudTimeIds.values.forEach(style::i)
        addedCloudTimeIds.values.forEach(style::j)
        val loadableTimes = getLoadableTimes(times)
        addedCloudTimeIds = loadableTimes
            .associateWith { time ->
                "cloud$time".also { id ->
                    style.c(
                        RasterSource(
                            id, E0_2(arrayOf("https://tiles.example/cloud/$time/{z}/{x}/{y}.webp"), 15).apply {
                                    h = 8F
                            }
                        )
                    )
                    style.b(RasterLayer(id, id).also {
                        it.d(
                            ValueOf.V(if (time == loadableTimes.last()) "visible" else "none"),
                            ValueOf.L(if (time == loadableTimes.last()) showOpacityCloud else noneOpacity)
                        )
                        // Zero duration and delay make opacity changes take effect at once, so
                        // frames flip instead of cross-fading.
                        it.f(TransitionOptions(0L, 0L, true))
                    }, "anchor_cloud")
                }
            }
        return true
    }

    fun updateMetar(geoJson: Map<String, Any>): Boolean {
        if (geoJson == metarGeoJson) return false
        metarGeoJson = geoJson
        (style.h<GeoJsonSource>("metar") ?: GeoJsonSource("metar").also(style::c)).b(geoJson.toString())
        // The layer is added once; later calls only replace the data.
        if (style.g().any { it.b() == "metar" }) return true
        style.b(SymbolLayer("metar", "metar").also {
            it.d(
                ValueOf.V("visible"),
                a_2("text-field", Expression(
                    "concat",
                    Expression("to-string",
                        Expression("round",
                            (Expression("+", // celsius to fahrenheit
                                (Expression("*",
                                    Expression.a("temp"),
                                    LiteralExpr(1.8)
                                )),
                                LiteralExpr(32)
                            ))
                        )
                    ),
                    LiteralExpr("°")
                )),
                a_2("text-font", arrayOf("Roboto Regular")),
                a_2("text-size", Expression.b(Expression.c(), Expression("zoom"), Expression.e(3, 9), Expression.e(6, 21), Expression.e(10, 28))),
                b_2("text-opacity", Expression.b(Expression.c(), Expression("zoom"), Expression.e(0, 0.5), Expression.e(5, 1.0))),
                b_2(
                    "text-color",
                    Expression.b(
                        Expression.c(),
                        Expression.a("temp"),
                        *metarColorMap.map {
                            // Splits the ARGB int into rgba channels. #ff616f has no alpha digits,
                            // so it parses with alpha 255 and gives rgba(255, 97, 111, 1.0).
                            val color = Color.parseColor(it.value)
                            Expression.e(
                                it.key,
                                Expression("rgba",
                                    LiteralExpr(((color shr 16) and 0xFF).toFloat()),
                                    LiteralExpr(((color shr 8) and 0xFF).toFloat()),
                                    LiteralExpr((color and 0xFF).toFloat()),
                                    LiteralExpr(((color shr 24) and 0xFF) / 255F)
                                )
                            )
                        }.toTypedArray()
                    )
                ),
                b_2("text-halo-width", 1F),
                b_2("text-halo-blur", 1F),
                ValueOf.U(Color.argb(192, 0, 0, 0)),
                a_2("text-ignore-placement", true),
                a_2("text-anchor", "top"),
                a_2("text-radial-offset", 1.1F)
            )
        }, "anchor_metar")
        return true
    }

    fun updateRadar(times: List<Long>): Boolean {
        if (times == radarTimes) return false
        radarTimes = times
        // All earlier frames are removed before new ones are added. A time present in both lists
        // is re-added under the same id, radar<time>.
        addedRadarTimeIds.values.forEach(style::i)
        addedRadarTimeIds.values.forEach(style::j)
        val loadableTimes = getLoadableTimes(times)
        addedRadarTimeIds = loadableTimes
            .associateWith { time ->
                "radar$time".also { id ->
                    style.c(
                        RasterSource(
                            id, E0_2(arrayOf("https://tiles.example/radar/$time/{z}/{x}/{y}.webp"), 15).apply {
                                h = 9F
                            }
                        )
                    )
                    style.b(RasterLayer(id, id).also {
                        it.d(
                            ValueOf.V(if (time == loadableTimes.last()) "visible" else "none"),
                            ValueOf.L(if (time == loadableTimes.last()) showOpacityRadar else noneOpacity)
                        )
                        // Same zero-length transition as the cloud frames.
                        it.f(TransitionOptions(0L, 0L, true))
                    }, "anchor_radar")
                }
            }
        return true
    }

    fun zoomIn() = map.a(n2.c_2(0))

    fun zoomOut() = map.a(n2.c_2(1))
}
