/*
 * Draws weather data on a MapboxMap and its Style: a location marker, time-stepped radar and cloud
 * raster frames, METAR temperature labels, and filled and outlined alert areas. The update methods
 * take new data, replace or create the sources and layers for it, and slot each group directly
 * beneath an anchor layer ("anchor_marker", "anchor_radar", "anchor_cloud", "anchor_metar",
 * "anchor_warning" and "anchor_watch"), which the style must already contain. The set*Enabled
 * methods flip a flag and change layer visibility, and setEnabledMap switches the base map while
 * leaving overlay layers alone. setAnimating runs a coroutine in the given scope that cycles frame
 * opacity. It shares the time-to-layer-id maps that updateRadar and updateCloud rebuild, so those
 * maps may change while it runs. Map clicks and long clicks are exposed as flows.
 */
package com.dorviria.radarx.app.map

import com.dorviria.radarx.app.util.asLatLng
import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.Place
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.expressions.Expression.ExpressionLiteral as LiteralExpr
import com.mapbox.mapboxsdk.style.layers.BackgroundLayer
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LayoutPropertyValue
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PaintPropertyValue
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.RasterLayer
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.layers.TransitionOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.sources.RasterSource
import com.mapbox.mapboxsdk.style.sources.TileSet

import android.graphics.Color

import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import reactivecircus.flowbinding.common.checkMainThread

/**
 * markerId serves as both the GeoJSON source id and the symbol layer id for the marker. Every
 * style edit goes through the given style, so the style must stay loaded for as long as this
 * object is used.
 */
class WeatherMap(
    private val map: MapboxMap,
    private val style: Style,
    private val markerId: String,
    private val coroutineScope: CoroutineScope
) {
    companion object {
        const val MARKER_ID = "marker"
        /**
         * Used as the icon-image value of the marker layer, so the style must hold images
         * registered under these two names. Black is used on the classic maps and white on the
         * satellite and basic maps.
         */
        const val MARKER_BLACK_NAME = "markerBlack"
        const val MARKER_WHITE_NAME = "markerWhite"
    }

    /**
     * Makes setAnimating a no-op when it is asked for the state it is already in.
     */
    private var isAnimating = false
    /**
     * These flags all start false. Each setter returns early when the value does not change, and
     * setAnimating and updateAlert read the flags to decide which frames and alert layers to
     * touch.
     */
    private var isRadarEnabled = false
    private var isCloudEnabled = false
    private var isMetarEnabled = false
    private var isWarningEnabled = false
    private var isWatchEnabled = false
    /**
     * Stays null until setEnabledMap runs. updateMarker treats null like satellite and basic and
     * picks the white marker.
     */
    private var enabledMap: MapId? = null

    /**
     * Opacity given to frames that are neither the shown frame nor being preloaded.
     */
    private var noneOpacity = 0F
    /**
     * Small but above zero. A frame at this opacity still counts as visible to the renderer, so
     * its tiles load while it looks hidden. The animation dims the outgoing frame to this value
     * rather than to zero.
     */
    private val loadOpacity = 0.0001F
    private val showOpacityRadar = 0.65F
    private val showOpacityCloud = 0.35F
    /**
     * Both regexes ignore case and match anywhere in the text. They split alert keys and layer ids
     * into a warning group and a watch group, and "Winter Weather Advisory" lands in the watch
     * group through "Advisory".
     */
    private val regexWarning = "(?i)Warning".toRegex()
    private val regexWatchAdvisory = "(?i)Watch|Advisory".toRegex()
    /**
     * Saved location of the marker. It starts at 0,0, and setCenter and setTemporaryCenter compare
     * against it.
     */
    private var center = Place.Coords(0.0, 0.0)
    /**
     * Starts as a plain Job, so the first cancel in setAnimating has something valid to act on.
     */
    private var animationJob: Job = Job()
    /**
     * Each key must equal a feature's PROD_TYPE exactly, because the layer filters use an exact
     * comparison. Each of the 15 entries gets a fill layer, a line layer and a shadow line layer,
     * 45 layers in all: 8 keys contain "Warning" and 7 fall in the watch/advisory group.
     */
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
    /**
     * The last alert data applied. updateAlert compares new data with it and skips the update when
     * they are equal.
     */
    private var alertGeoJson: Map<String, Any> = emptyMap()
    /**
     * Keys are Celsius stops and the trailing comments give the Fahrenheit value. For example,
     * -17.8 is about 0°F and 32.2 is about 90°F. mapOf keeps insertion order, so the stops reach
     * the interpolate expression in ascending order, which that expression needs. A 20 °C reading
     * falls between 15.6 and 23.9, so its color is blended from those two entries.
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
    /**
     * The last METAR data applied. updateMetar compares new data with it and skips the update when
     * they are equal.
     */
    private var metarGeoJson: Map<String, Any> = emptyMap()
    /**
     * The raw time lists last passed in, kept so that an identical list can skip the rebuild of
     * sources and layers.
     */
    private var cloudTimes: List<Long> = emptyList()
    private var radarTimes: List<Long> = emptyList()
    /**
     * Frames kept by getLoadableTimes must be more than (10 - 1) * 60 = 540 apart, so the times
     * are treated as seconds. At most 7 frames are kept.
     */
    private val frameStepMinutes = 10  // minutes
    private val idealNumFrames = 7
    /**
     * These map a frame time to the id shared by its raster source and layer. Insertion order is
     * newest first, and setAnimating reads both maps while it runs.
     */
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

    /**
     * Points the marker source at the given coordinates, creating the source on the first call.
     * The layer is built only once, so markerVisible and the icon choice take effect only on that
     * first call, and later icon changes come from setEnabledMap. The method returns true in every
     * case.
     */
    private fun updateMarker(coords: Place.Coords, markerVisible: Boolean): Boolean {
        // Point.fromLngLat takes longitude first, unlike LatLng.
        val feature = Feature.fromGeometry(Point.fromLngLat(coords.lon, coords.lat))
        (style.getSourceAs<GeoJsonSource>(markerId) ?: GeoJsonSource(markerId).also(style::addSource))
            .setGeoJson(feature)
        // An existing marker layer is left exactly as it is. The new geometry reaches it through
        // the shared source.
        if (style.layers.any { it.id == markerId }) return true
        style.addLayerBelow(SymbolLayer(markerId, markerId).also {
            it.setProperties(
                LayoutPropertyValue("icon-image", when (enabledMap) {
                    MapId.CLASSIC, MapId.CLASSIC_LIGHT -> MARKER_BLACK_NAME
                    MapId.SATELLITE, MapId.BASIC, null -> MARKER_WHITE_NAME
                }),
                LayoutPropertyValue("icon-size", 1F),
                LayoutPropertyValue("icon-allow-overlap", true),
                LayoutPropertyValue("icon-ignore-placement", true),
                LayoutPropertyValue("icon-anchor", "bottom"),
                PropertyFactory.visibility(if (markerVisible) "visible" else "none")
            )
        }, "anchor_marker")
        return true
    }

    /**
     * Moves the camera back to the saved center without animation, undoing setTemporaryCenter.
     */
    fun centerMarker() = map.moveCamera(CameraUpdateFactory.newLatLng(center.asLatLng))

    /**
     * Each collector registers its own listener. Returning true marks the click as consumed, so
     * listeners added after it are not called. If the channel cannot take the value, trySend drops
     * it and the result is ignored.
     */
    fun clicks(): Flow<LatLng> = callbackFlow {
        // Collection must start on the main thread, because checkMainThread fails otherwise,
        // matching where the map's listeners are managed.
        checkMainThread()
        val listener = MapboxMap.OnMapClickListener {
            trySend(it)
            true
        }
        map.addOnMapClickListener(listener)
        // The listener is removed when the collector cancels or the flow closes, so listeners do
        // not pile up across collections.
        awaitClose { map.removeOnMapClickListener(listener) }
    }

    /**
     * Returns the saved center, not the camera position, which setTemporaryCenter can move
     * elsewhere.
     */
    fun getCenter() = center

    fun longClicks(): Flow<LatLng> = callbackFlow {
        checkMainThread()
        val listener = MapboxMap.OnMapLongClickListener {
            trySend(it)
            true
        }
        map.addOnMapLongClickListener(listener)
        awaitClose { map.removeOnMapLongClickListener(listener) }
    }

    /**
     * Converts the geographic point to a screen point and asks for features of every rendered
     * layer there, base-map layers included. Layers whose visibility is "none" are not rendered
     * and give no features.
     */
    fun queryRenderedFeatures(latLng: LatLng): List<Feature> = map.queryRenderedFeatures(map.projection.toScreenLocation(latLng))

    /**
     * The loop first ramps every frame up to the load opacity and then steps through them by time.
     * Stopping restores the newest frame. onChange gets the frame time now shown, or null when
     * neither radar nor cloud is enabled.
     */
    fun setAnimating(animate: Boolean, onChange: (Long?) -> Unit = {}) {
        if (animate == isAnimating) return
        isAnimating = animate
        // Cancelled before any new job starts, so two loops never write opacities at the same
        // time.
        animationJob.cancel()
        if (animate) {
            animationJob = coroutineScope.launch {
                // Preload every frame at a barely visible opacity before animating
                if (isRadarEnabled) {
                    // Spreads about 250 ms across all frames. With 7 frames, integer division
                    // gives 35 ms each. The max(1, ...) guards against dividing by zero when there
                    // are no frames.
                    val stepDelay = 250L / Math.max(1, addedRadarTimeIds.size)
                    // Map order is newest first, so reversing it preloads from the oldest frame to
                    // the newest.
                    for (id in addedRadarTimeIds.values.reversed()) {
                        val layer = style.getLayerAs<RasterLayer>(id)
                        // Skips the frame that is already fully shown and visible, so it is not
                        // dimmed. The skip also avoids its delay.
                        if (layer != null && layer.rasterOpacity.value == showOpacityRadar) {
                            if (layer.visibility.value == "visible") continue
                        }
                        // A missing layer is skipped by the safe call, but its delay still runs.
                        layer?.setProperties(PropertyFactory.rasterOpacity(loadOpacity), PropertyFactory.visibility("visible"))
                        delay(stepDelay)
                    }
                }
                if (isCloudEnabled) {
                    val stepDelay = 250L / Math.max(1, addedCloudTimeIds.size)
                    for (id in addedCloudTimeIds.values.reversed()) {
                        val layer = style.getLayerAs<RasterLayer>(id)
                        if (layer != null && layer.rasterOpacity.value == showOpacityCloud) {
                            if (layer.visibility.value == "visible") continue
                        }
                        layer?.setProperties(PropertyFactory.rasterOpacity(loadOpacity), PropertyFactory.visibility("visible"))
                        delay(stepDelay)
                    }
                }
                // Gives the preloaded tiles a second to arrive before the cycle starts.
                delay(1000L)
                // Starting at the newest time makes the first step wrap around to the oldest
                // frame.
                var layerRadarCurrentTime = addedRadarTimeIds.keys.maxOrNull()
                var layerCloudCurrentTime = addedCloudTimeIds.keys.maxOrNull()
                while (animationJob.isActive) {
                    // updateRadar or updateCloud may have replaced the map since the last step. In
                    // that case the old time is no longer a key, so the cycle restarts from the
                    // newest frame.
                    if (isRadarEnabled && addedRadarTimeIds.containsKey(layerRadarCurrentTime).not()) layerRadarCurrentTime = addedRadarTimeIds.keys.maxOrNull()
                    if (isCloudEnabled && addedCloudTimeIds.containsKey(layerCloudCurrentTime).not()) layerCloudCurrentTime = addedCloudTimeIds.keys.maxOrNull()
                    if (isRadarEnabled) {
                        // Picks the earliest time after the current one, or wraps to the earliest
                        // overall. For example, with keys 100, 700 and 1300 and current 1300,
                        // nothing is later, so the next frame is 100.
                        val nextEntry = addedRadarTimeIds.filter { it.key > (layerRadarCurrentTime ?: 0L) }.minByOrNull { it.key }
                            ?: addedRadarTimeIds.minByOrNull { it.key }
                        if (nextEntry != null) {
                            // The outgoing frame drops to the load opacity rather than zero, so
                            // its tiles stay ready for the next cycle. The reset above keeps the
                            // current time a key of the map whenever the map is non-empty.
                            style.getLayer(addedRadarTimeIds[layerRadarCurrentTime] ?: error("Invalid id"))?.setProperties(PropertyFactory.rasterOpacity(loadOpacity))
                            layerRadarCurrentTime = nextEntry.key
                            style.getLayer(nextEntry.value)?.setProperties(PropertyFactory.rasterOpacity(showOpacityRadar))
                        }
                    }
                    if (isCloudEnabled) {
                        val nextEntry = addedCloudTimeIds.filter { it.key > (layerCloudCurrentTime ?: 0L) }.minByOrNull { it.key }
                            ?: addedCloudTimeIds.minByOrNull { it.key }
                        if (nextEntry != null) {
                            style.getLayer(addedCloudTimeIds[layerCloudCurrentTime] ?: error("Invalid id"))?.setProperties(PropertyFactory.rasterOpacity(loadOpacity))
                            layerCloudCurrentTime = nextEntry.key
                            style.getLayer(nextEntry.value)?.setProperties(PropertyFactory.rasterOpacity(showOpacityCloud))
                        }
                    }
                    // Reports the radar time when radar is enabled, otherwise the cloud time.
                    onChange(if (isRadarEnabled) layerRadarCurrentTime else if (isCloudEnabled) layerCloudCurrentTime else null)
                    // The newest frame of either type stays on screen for 2 s, and every other
                    // frame for 1 s.
                    delay(if ((isRadarEnabled && layerRadarCurrentTime == addedRadarTimeIds.keys.maxOrNull()) || (isCloudEnabled && layerCloudCurrentTime == addedCloudTimeIds.keys.maxOrNull())) 2000L else 1000L)
                }
            }
        } else {
            // Restores the still state: the newest frame is visible at full opacity and every
            // other frame is hidden at opacity 0. This happens only for types still enabled, which
            // is why the enable setters stop the animation before they change their flag.
            if (isRadarEnabled) {
                addedRadarTimeIds.forEach { (layerTime, layerId) ->
                    style.getLayer(layerId)?.setProperties(
                        PropertyFactory.rasterOpacity(if (layerTime == addedRadarTimeIds.keys.maxOrNull()) showOpacityRadar else noneOpacity),
                        PropertyFactory.visibility(if (layerTime == addedRadarTimeIds.keys.maxOrNull()) "visible" else "none")
                    )
                }
            }
            if (isCloudEnabled) {
                addedCloudTimeIds.forEach { (layerTime, layerId) ->
                    style.getLayer(layerId)?.setProperties(
                        PropertyFactory.rasterOpacity(if (layerTime == addedCloudTimeIds.keys.maxOrNull()) showOpacityCloud else noneOpacity),
                        PropertyFactory.visibility(if (layerTime == addedCloudTimeIds.keys.maxOrNull()) "visible" else "none")
                    )
                }
            }
            // Reports the newest radar time and falls back to the newest cloud time when there are
            // no radar frames. The cloud branch falls back the other way.
            onChange(if (isRadarEnabled) addedRadarTimeIds.keys.maxOrNull() ?: addedCloudTimeIds.keys.maxOrNull() else if (isCloudEnabled) addedCloudTimeIds.keys.maxOrNull() ?: addedRadarTimeIds.keys.maxOrNull() else null)
        }
    }

    /**
     * Returns false and does nothing when the coordinates equal the saved center. Otherwise it
     * saves them, moves the marker and moves the camera without animation.
     */
    fun setCenter(coords: Place.Coords): Boolean {
        if (coords == center) return false
        center = coords
        updateMarker(coords, true)
        map.moveCamera(CameraUpdateFactory.newLatLng(coords.asLatLng))
        return true
    }

    /**
     * The match on layer id is a "cloud" prefix, ignoring case, so this toggles every cloud frame
     * at once.
     */
    fun setCloudEnabled(isCloudEnabled: Boolean) {
        if (this.isCloudEnabled == isCloudEnabled) return
        // Same order as setRadarEnabled: the animation stops without a callback, then the flag is
        // set.
        if (isAnimating) setAnimating(false)
        this.isCloudEnabled = isCloudEnabled
        // Making every frame visible does not show them all, because non-newest frames keep
        // opacity 0 or the load opacity.
        style.layers.filter { it.id.startsWith("cloud", true) }
            .forEach { it.setProperties(PropertyFactory.visibility(if (isCloudEnabled) "visible" else "none")) }
    }

    /**
     * Sets up layers depending on the [mapId] passed in
     */
    fun setEnabledMap(mapId: MapId) {
        // Each branch returns early when that map is already enabled, and then records the new map
        // before it edits layers.
        when (mapId) {
            // Shows the satellite layer and every non-fill base layer, such as roads and labels,
            // then recolors labels to light text with dark halos so they read over imagery.
            MapId.SATELLITE -> {
                if (enabledMap == mapId) return
                enabledMap = mapId
                val citiesTextColor = PropertyFactory.textColor(Color.argb(255, 224, 224, 224))
                val citiesHaloColor = PropertyFactory.textHaloColor(Color.argb(255, 65, 65, 55))
                val parksTextColor = PropertyFactory.textColor(Color.argb(255, 200, 230, 200))
                val parksHaloColor = PropertyFactory.textHaloColor(Color.argb(255, 53, 77, 44))
                val waterTextColor = PropertyFactory.textColor(Color.argb(255, 225, 245, 245))
                val waterHaloColor = PropertyFactory.textHaloColor(Color.argb(255, 30, 50, 60))
                style.layers.forEach {
                    when {
                        // The marker test comes before the overlay pattern, so the marker layer
                        // still gets its icon even when its id contains "marker".
                        it.id == markerId -> it.setProperties(LayoutPropertyValue("icon-image", MARKER_WHITE_NAME))
                        it is BackgroundLayer -> return@forEach
                        // find() matches anywhere in the id, so overlay layers and their anchors,
                        // such as "anchor_radar", keep their visibility.
                        Pattern.compile("marker|radar|cloud|metar|alert").matcher(it.id).find() -> return@forEach
                        // This test comes before the id tests, so it hides every fill layer,
                        // including any whose id matches one of the base-map names below.
                        it is FillLayer -> it.setProperties(PropertyFactory.visibility("none"))
                        it.id == "satellite" -> it.setProperties(PropertyFactory.visibility("visible"))
                        it.id == "classic" -> it.setProperties(PropertyFactory.visibility("none"))
                        it.id == "classic_light" -> it.setProperties(PropertyFactory.visibility("none"))
                        else -> it.setProperties(PropertyFactory.visibility("visible"))
                    }
                }
                // Layers missing from the style come back null and are dropped, so a style without
                // some of these ids still works.
                arrayOf(
                    style.getLayer("place-city-capital"),
                    style.getLayer("place-kansascity"),
                    style.getLayer("place-city"),
                    style.getLayer("place-town"),
                    style.getLayer("place-village"),
                    style.getLayer("place-other"),
                    style.getLayer("airport-label-major")
                ).filterNotNull().forEach { it.setProperties(citiesTextColor, citiesHaloColor) }
                arrayOf(
                    style.getLayer("park-label"),
                    style.getLayer("national-park-label")
                ).filterNotNull().forEach { it.setProperties(parksTextColor, parksHaloColor) }
                arrayOf(
                    style.getLayer("water-name"),
                    style.getLayer("water-name-lakeline"),
                    style.getLayer("waterway-name")
                ).filterNotNull().forEach{it.setProperties(waterTextColor, waterHaloColor) }
            }
            // Shows only the "classic" layer among the base layers. The else branch hides every
            // other base layer, labels included, so no label recoloring is needed.
            MapId.CLASSIC -> {
                if (enabledMap == mapId) return
                enabledMap = mapId
                style.layers.forEach {
                    when {
                        it.id == markerId -> it.setProperties(LayoutPropertyValue("icon-image", MARKER_BLACK_NAME))
                        it is BackgroundLayer -> return@forEach
                        Pattern.compile("marker|radar|cloud|metar|alert").matcher(it.id).find() -> return@forEach
                        it is FillLayer -> it.setProperties(PropertyFactory.visibility("none"))
                        it.id == "satellite" -> it.setProperties(PropertyFactory.visibility("none"))
                        it.id == "classic" -> it.setProperties(PropertyFactory.visibility("visible"))
                        it.id == "classic_light" -> it.setProperties(PropertyFactory.visibility("none"))
                        else -> it.setProperties(PropertyFactory.visibility("none"))
                    }
                }
            }
            // Same as the classic branch, except that "classic_light" is the one base layer left
            // visible.
            MapId.CLASSIC_LIGHT -> {
                if (enabledMap == mapId) return
                enabledMap = mapId
                style.layers.forEach {
                    when {
                        it.id == markerId -> it.setProperties(LayoutPropertyValue("icon-image", MARKER_BLACK_NAME))
                        it is BackgroundLayer -> return@forEach
                        Pattern.compile("marker|radar|cloud|metar|alert").matcher(it.id).find() -> return@forEach
                        it is FillLayer -> it.setProperties(PropertyFactory.visibility("none"))
                        it.id == "satellite" -> it.setProperties(PropertyFactory.visibility("none"))
                        it.id == "classic" -> it.setProperties(PropertyFactory.visibility("none"))
                        it.id == "classic_light" -> it.setProperties(PropertyFactory.visibility("visible"))
                        else -> it.setProperties(PropertyFactory.visibility("none"))
                    }
                }
            }
            // There is no FillLayer case here, so fill layers fall through to the else branch and
            // become visible along with every other base layer except the three named map layers.
            // Labels get dark text with pale halos.
            MapId.BASIC -> {
                if (enabledMap == mapId) return
                enabledMap = mapId
                val citiesTextColor = PropertyFactory.textColor(Color.argb(255, 0, 0, 0))
                val citiesHaloColor = PropertyFactory.textHaloColor(Color.argb(255, 165, 165, 155))
                val parksTextColor = PropertyFactory.textColor(Color.argb(255, 0, 60, 0))
                val parksHaloColor = PropertyFactory.textHaloColor(Color.argb(255, 165, 165, 155))
                val waterTextColor = PropertyFactory.textColor(Color.argb(255, 0, 0, 60))
                val waterHaloColor = PropertyFactory.textHaloColor(Color.argb(255, 109, 129, 133))
                style.layers.forEach {
                    when {
                        it.id == markerId -> it.setProperties(LayoutPropertyValue("icon-image", MARKER_WHITE_NAME))
                        it is BackgroundLayer -> return@forEach
                        Pattern.compile("marker|radar|cloud|metar|alert").matcher(it.id).find() -> return@forEach
                        it.id == "satellite" -> it.setProperties(PropertyFactory.visibility("none"))
                        it.id == "classic" -> it.setProperties(PropertyFactory.visibility("none"))
                        it.id == "classic_light" -> it.setProperties(PropertyFactory.visibility("none"))
                        else -> it.setProperties(PropertyFactory.visibility("visible"))
                    }
                }
                arrayOf(
                    style.getLayer("place-city-capital"),
                    style.getLayer("place-kansascity"),
                    style.getLayer("place-city"),
                    style.getLayer("place-town"),
                    style.getLayer("place-village"),
                    style.getLayer("place-other"),
                    style.getLayer("airport-label-major")
                ).filterNotNull().forEach { it.setProperties(citiesTextColor, citiesHaloColor) }
                arrayOf(
                    style.getLayer("park-label"),
                    style.getLayer("national-park-label")
                ).filterNotNull().forEach { it.setProperties(parksTextColor, parksHaloColor) }
                arrayOf(
                    style.getLayer("water-name"),
                    style.getLayer("water-name-lakeline"),
                    style.getLayer("waterway-name")
                ).filterNotNull().forEach{it.setProperties(waterTextColor, waterHaloColor) }
            }
        }
    }

    /**
     * Toggles only the single layer named "metar". If updateMetar has not created it yet, only the
     * flag changes.
     */
    fun setMetarEnabled(isMetarEnabled: Boolean) {
        if (this.isMetarEnabled == isMetarEnabled) return
        this.isMetarEnabled = isMetarEnabled
        style.getLayer("metar")?.setProperties(PropertyFactory.visibility(if (isMetarEnabled) "visible" else "none"))
    }

    fun setRadarEnabled(isRadarEnabled: Boolean) {
        if (this.isRadarEnabled == isRadarEnabled) return
        // The animation stops before the flag changes, so radar that is being turned off gets its
        // newest frame back. No onChange is passed, so callers are not told that the animation
        // stopped.
        if (isAnimating) setAnimating(false)
        this.isRadarEnabled = isRadarEnabled
        // The match on layer id is a "radar" prefix, ignoring case.
        style.layers.filter { it.id.startsWith("radar", true) }
            .forEach { it.setProperties(PropertyFactory.visibility(if (isRadarEnabled) "visible" else "none")) }
    }

    /**
     * Moves the camera without touching the saved center or the marker, so centerMarker can return
     * later. It returns false only when the target equals the saved center.
     */
    fun setTemporaryCenter(coords: Place.Coords): Boolean {
        if (coords == center) return false
        map.moveCamera(CameraUpdateFactory.newLatLng(coords.asLatLng))
        return true
    }

    /**
     * Changes every alert layer whose id contains "Warning" in any case, which covers the fill,
     * line and shadow layers of each warning key.
     */
    fun setWarningEnabled(isWarningEnabled: Boolean) {
        if (this.isWarningEnabled == isWarningEnabled) return
        this.isWarningEnabled = isWarningEnabled
        style.layers.filter {
            it.id.startsWith("alert", true) && regexWarning.containsMatchIn(it.id)
        }.forEach { it.setProperties(PropertyFactory.visibility(if (isWarningEnabled) "visible" else "none")) }
    }

    /**
     * Changes every alert layer whose id contains "Watch" or "Advisory", which covers the three
     * layers of each of the 7 watch and advisory keys.
     */
    fun setWatchEnabled(isWatchEnabled: Boolean) {
        if (this.isWatchEnabled == isWatchEnabled) return
        this.isWatchEnabled = isWatchEnabled
        style.layers.filter {
            it.id.startsWith("alert", true) && regexWatchAdvisory.containsMatchIn(it.id)
        }.forEach { it.setProperties(PropertyFactory.visibility(if (isWatchEnabled) "visible" else "none")) }
    }

    /**
     * The "alert" source is created once and reused, and new data replaces its contents. The
     * layers are built only while no layer id starts with "alert", so later calls only refresh
     * data. The method returns true whenever the data changed.
     */
    fun updateAlert(geoJson: Map<String, Any>): Boolean {
        if (geoJson == alertGeoJson) return false
        alertGeoJson = geoJson
        (style.getSourceAs<GeoJsonSource>("alert") ?: GeoJsonSource("alert").also(style::addSource)).setGeoJson(geoJson.toString())
        if (style.layers.any { it.id.startsWith("alert") }) return true
        // Fill layers use fill-opacity 0 and draw nothing visible. The colored outlines come from
        // the line layers.
        alertColorMap.map { entry ->
            FillLayer("alert_${entry.key}_fill", "alert").also {
                // Filter: PROD_TYPE == key
                // A feature matches only when PROD_TYPE equals the key exactly, including case.
                it.setFilter(Expression.eq(Expression.get("PROD_TYPE"), LiteralExpr(entry.key)))
                // Visibility comes from the current warning and watch flags, so layers created
                // late still match the toggles set before.
                it.setProperties(
                    PropertyFactory.visibility(
                        if(regexWarning.containsMatchIn(entry.key) && isWarningEnabled) "visible"
                        else if (regexWatchAdvisory.containsMatchIn(entry.key) && isWatchEnabled) "visible"
                        else "none"
                    ),
                    PaintPropertyValue("fill-color", entry.value),
                    PaintPropertyValue("fill-opacity", 0F)
                )
            }
        }.forEach { style.addLayerBelow(it, if (regexWarning.containsMatchIn(it.id)) "anchor_warning" else "anchor_watch") }
        // Warnings get solid lines and watches dashed 1,1. Line width interpolates on zoom: 0.01
        // at zoom 0, 2 at zoom 7 and 3 at zoom 10, so zoom 8.5 gives 2.5.
        alertColorMap.map { entry ->
            LineLayer("alert_${entry.key}_line", "alert").also {
                // Filter: PROD_TYPE == key
                it.setFilter(Expression.eq(Expression.get("PROD_TYPE"), LiteralExpr(entry.key)))
                it.setProperties(
                    PropertyFactory.visibility(
                        if(regexWarning.containsMatchIn(entry.key) && isWarningEnabled) "visible"
                        else if (regexWatchAdvisory.containsMatchIn(entry.key) && isWatchEnabled) "visible"
                        else "none"
                    ),
                    PaintPropertyValue("line-color", entry.value),
                    PaintPropertyValue("line-opacity", 1F),
                    PaintPropertyValue("line-width", Expression.interpolate(Expression.linear(), Expression("zoom"), Expression.stop(0, 0.01), Expression.stop(7, 2), Expression.stop(10, 3))),
                    PaintPropertyValue("line-dasharray", if (regexWarning.containsMatchIn(entry.key)) emptyArray<Float>() else arrayOf(1F,1F))
                )
            }
        }.forEach { style.addLayerBelow(it, if (regexWarning.containsMatchIn(it.id)) "anchor_warning" else "anchor_watch") }
        // A gray line at half opacity, twice the width of the colored line. Each layer is inserted
        // directly beneath its anchor, so layers added later sit above earlier ones, and these
        // shadow lines draw over the fill and line layers of the same group.
        alertColorMap.map { entry ->
            LineLayer("alert_${entry.key}_shadow_line", "alert").also {
                // Filter: PROD_TYPE == key
                it.setFilter(Expression.eq(Expression.get("PROD_TYPE"), LiteralExpr(entry.key)))
                it.setProperties(
                    PropertyFactory.visibility(
                        if(regexWarning.containsMatchIn(entry.key) && isWarningEnabled) "visible"
                        else if (regexWatchAdvisory.containsMatchIn(entry.key) && isWatchEnabled) "visible"
                        else "none"
                    ),
                    PaintPropertyValue("line-color", Expression("rgb", LiteralExpr(100), LiteralExpr(100), LiteralExpr(100))),
                    PaintPropertyValue("line-opacity", 0.5F),
                    PaintPropertyValue("line-width", Expression.interpolate(Expression.linear(), Expression("zoom"), Expression.stop(0, 0.02), Expression.stop(7, 4), Expression.stop(10, 6)))
                )
            }
        }.forEach { style.addLayerBelow(it, if (regexWarning.containsMatchIn(it.id)) "anchor_warning" else "anchor_watch") }
        return true
    }

    /**
     * Skips the rebuild when the list is equal to the last one. Otherwise it removes every old
     * frame and creates new ones for the times getLoadableTimes keeps.
     */
    fun updateCloud(times: List<Long>): Boolean {
        if (times == cloudTimes) return false
        cloudTimes = times
        // Layers are removed before their sources, because a source cannot be removed while a
        // layer still uses it.
        addedCloudTimeIds.values.forEach(style::removeLayer)
        addedCloudTimeIds.values.forEach(style::removeSource)
        // Newest first, at most 7 times, each more than 540 below the last kept. For example,
        // 1800, 1500, 1200, 600 and 0 keep 1800, 1200, 600 and 0. An empty list gives the single
        // time 0.
        val loadableTimes = getLoadableTimes(times)
        // Replacing this map while the animation runs is handled by the loop, which restarts from
        // the newest frame when its current time disappears.
        addedCloudTimeIds = loadableTimes
            .associateWith { time ->
                "cloud$time".also { id ->
                    style.addSource(
                        RasterSource(
                            id, TileSet("tileset", "https://tiles.example/cloud/$time/{z}/{x}/{y}.webp").apply { setMaxZoom(8F) }
                        )
                    )
                    // Only the first loadable time, which is the newest, starts visible at the
                    // cloud opacity. Above zoom 8, the source's max zoom, the zoom-8 tiles are
                    // scaled up.
                    style.addLayerBelow(RasterLayer(id, id).also {
                        it.setProperties(
                            PropertyFactory.visibility(if (time == loadableTimes.first()) "visible" else "none"),
                            PropertyFactory.rasterOpacity(if (time == loadableTimes.first()) showOpacityCloud else noneOpacity)
                        )
                        // Zero duration and zero delay make the opacity changes in the animation
                        // switch frames at once instead of fading.
                        it.setRasterOpacityTransition(TransitionOptions(0L, 0L, true))
                    }, "anchor_cloud")
                }
            }
        return true
    }

    /**
     * The source is reused like the alert source. The layer is built once and starts visible
     * whatever the METAR flag says.
     */
    fun updateMetar(geoJson: Map<String, Any>): Boolean {
        if (geoJson == metarGeoJson) return false
        metarGeoJson = geoJson
        (style.getSourceAs<GeoJsonSource>("metar") ?: GeoJsonSource("metar").also(style::addSource)).setGeoJson(geoJson.toString())
        if (style.layers.any { it.id == "metar" }) return true
        // The label text is the Fahrenheit value rounded, then "°": a temp of 20 becomes 20 * 1.8
        // + 32 = 68, shown as "68°". Text size interpolates from 9 at zoom 3 to 21 at zoom 6 and
        // 28 at zoom 10, and opacity from 0.5 at zoom 0 to 1 at zoom 5. The color is interpolated
        // on the Celsius temp.
        style.addLayerBelow(SymbolLayer("metar", "metar").also {
            it.setProperties(
                PropertyFactory.visibility("visible"),
                LayoutPropertyValue("text-field", Expression(
                    "concat",
                    Expression("to-string",
                        Expression("round",
                            (Expression("+", // celsius to fahrenheit
                                (Expression("*",
                                    Expression.get("temp"),
                                    LiteralExpr(1.8)
                                )),
                                LiteralExpr(32)
                            ))
                        )
                    ),
                    LiteralExpr("°")
                )),
                LayoutPropertyValue("text-font", arrayOf("Roboto Regular")),
                LayoutPropertyValue("text-size", Expression.interpolate(Expression.linear(), Expression("zoom"), Expression.stop(3, 9), Expression.stop(6, 21), Expression.stop(10, 28))),
                PaintPropertyValue("text-opacity", Expression.interpolate(Expression.linear(), Expression("zoom"), Expression.stop(0, 0.5), Expression.stop(5, 1.0))),
                PaintPropertyValue(
                    "text-color",
                    Expression.interpolate(
                        Expression.linear(),
                        Expression.get("temp"),
                        *metarColorMap.map {
                            // parseColor returns an ARGB int. The shifts take out the red, green
                            // and blue channels, and alpha is divided by 255 because rgba expects
                            // 0 to 1. For example, "#ffffff" becomes 255, 255, 255 with alpha 1.0.
                            val color = Color.parseColor(it.value)
                            Expression.stop(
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
                PaintPropertyValue("text-halo-width", 1F),
                PaintPropertyValue("text-halo-blur", 1F),
                PropertyFactory.textHaloColor(Color.argb(192, 0, 0, 0)),
                LayoutPropertyValue("text-ignore-placement", true),
                LayoutPropertyValue("text-anchor", "top"),
                LayoutPropertyValue("text-radial-offset", 1.1F)
            )
        }, "anchor_metar")
        return true
    }

    /**
     * Works like updateCloud, with "radar" ids, max zoom 9, the radar opacity and the
     * "anchor_radar" anchor.
     */
    fun updateRadar(times: List<Long>): Boolean {
        if (times == radarTimes) return false
        radarTimes = times
        addedRadarTimeIds.values.forEach(style::removeLayer)
        addedRadarTimeIds.values.forEach(style::removeSource)
        val loadableTimes = getLoadableTimes(times)
        addedRadarTimeIds = loadableTimes
            .associateWith { time ->
                "radar$time".also { id ->
                    style.addSource(
                        RasterSource(
                            id, TileSet("tileset", "https://tiles.example/radar/$time/{z}/{x}/{y}.webp").apply { setMaxZoom(9F) }
                        )
                    )
                    style.addLayerBelow(RasterLayer(id, id).also {
                        it.setProperties(
                            PropertyFactory.visibility(if (time == loadableTimes.first()) "visible" else "none"),
                            PropertyFactory.rasterOpacity(if (time == loadableTimes.first()) showOpacityRadar else noneOpacity)
                        )
                        it.setRasterOpacityTransition(TransitionOptions(0L, 0L, true))
                    }, "anchor_radar")
                }
            }
        return true
    }

    /**
     * Unlike the camera moves above, zooming is animated.
     */
    fun zoomIn() = map.animateCamera(CameraUpdateFactory.zoomIn())

    fun zoomOut() = map.animateCamera(CameraUpdateFactory.zoomOut())
}
