/*
 * Runs the weather map screen: it inflates the layout, sets up a Mapbox map in the background, and
 * once the map style has loaded it wraps the map in a WeatherMap and connects the screen to the
 * activity-scoped AppMachine. Taps on the toolbar, chips, zoom buttons and map are merged into one
 * AppInput flow that is handed to the machine. Each AppState goes to render, which updates the
 * views and map layers, and each AppEffect goes to react, which moves the map or opens a dialog or
 * the share chooser. The binding lives from onCreateView to onDestroyView, and every collector
 * runs in the view lifecycle scope. Listeners on the activity's ad container and on window insets
 * keep the map and its overlay padded clear of the ad and the system bars.
 */
package com.dorviria.radarx.app.map

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.descendants
import androidx.core.view.forEach
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.eventFlow
import androidx.lifecycle.lifecycleScope
import com.dorviria.radarx.app.AppEffect
import com.dorviria.radarx.app.AppInput
import com.dorviria.radarx.app.AppMachine
import com.dorviria.radarx.app.AppState
import com.dorviria.radarx.app.MapInput
import com.dorviria.radarx.app.R
import com.dorviria.radarx.app.databinding.LegendLayoutBinding
import com.dorviria.radarx.app.databinding.MapFragmentBinding
import com.dorviria.radarx.app.info.HazardChipAdapter
import com.dorviria.radarx.app.util.asPlaceCoords
import com.dorviria.radarx.app.util.getWeatherIconResource
import com.dorviria.radarx.domain.entity.Alert
import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.ZoomButtonsId
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.maps.SupportMapFragment
import dagger.hilt.android.AndroidEntryPoint
import java.time.ZoneId
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.datetime.Instant
import kotlinx.datetime.toKotlinTimeZone
import kotlinx.datetime.toLocalDateTime
import reactivecircus.flowbinding.android.view.clicks
import reactivecircus.flowbinding.appcompat.navigationClicks

/**
 * The machine is obtained through activityViewModels, so it is shared with the hosting activity
 * and outlives this fragment's view.
 */
@AndroidEntryPoint
class MapFragment : Hilt_MapFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Collectors use binding!!, so they depend
     * on the view lifecycle scope being cancelled before the view is destroyed.
     */
    private var binding: MapFragmentBinding? = null

    /**
     * Found in the activity's layout, not this fragment's. It is kept so the layout listener can
     * be removed later, and so the insets listener can ask it for a new layout.
     */
    private var adFragmentContainerView: FragmentContainerView? = null

    /**
     * Held so that onDestroyView removes the same instance. Because it is non-null while the view
     * exists, setup adds at most one listener per view.
     */
    private var onAdLayoutChangeListener: View.OnLayoutChangeListener? = null

    /**
     * The last bottom system-bar inset, written by the insets listener. The ad listener uses it as
     * the overlay's bottom padding when the ad has zero height.
     */
    private var systemBarsInsetsBottom: Int = 0

    /**
     * merge collects every source at once, and nothing is emitted until the machine collects the
     * result. The location source is the first TextView found among the toolbar's descendants;
     * first() throws if there is none. The share source suspends only its own branch until the
     * screenshot is saved. Any chip item that is not an Alert throws. The alert chip adapter is
     * cast to HazardChipAdapter, so setup must install that adapter first.
     */
    private fun inputs(binding: MapFragmentBinding, map: WeatherMap): Flow<AppInput> = merge(
        lifecycle.eventFlow.filter { it == Lifecycle.Event.ON_RESUME }.map { MapInput.Resume },
        binding.toolbar.navigationClicks().map { MapInput.NavigationClick },
        binding.toolbar.descendants.filterIsInstance<TextView>().first().clicks().map { MapInput.LocationClick },
        binding.infoChip.clicks().map { MapInput.InfoClick },
        binding.leftZoomInButton.clicks().map { MapInput.ZoomInClick },
        binding.leftZoomOutButton.clicks().map { MapInput.ZoomOutClick },
        binding.rightZoomInButton.clicks().map { MapInput.ZoomInClick },
        binding.rightZoomOutButton.clicks().map { MapInput.ZoomOutClick },
        binding.bottomToolbar.menu.findItem(R.id.action_layers_warnings).clicks().map { MapInput.WarningsToggle },
        binding.bottomToolbar.menu.findItem(R.id.action_layers_watches).clicks().map { MapInput.WatchesToggle },
        binding.bottomToolbar.menu.findItem(R.id.action_layers_radar).clicks().map { MapInput.RadarToggle },
        binding.bottomToolbar.menu.findItem(R.id.action_layers_clouds).clicks().map { MapInput.CloudsToggle },
        binding.bottomToolbar.menu.findItem(R.id.action_layers_temperatures).clicks()
            .map { MapInput.TemperaturesToggle },
        binding.bottomToolbar.menu.findItem(R.id.action_legend).clicks().map { MapInput.LegendClick },
        binding.bottomToolbar.menu.findItem(R.id.action_refresh).clicks().map { MapInput.RefreshClick },
        binding.bottomToolbar.menu.findItem(R.id.action_locate).clicks().map { MapInput.LocateClick },
        binding.bottomToolbar.menu.findItem(R.id.action_share).clicks()
            .mapNotNull { takeScreenshotAndGetUri(binding)?.let { MapInput.ShareClick(it) } },
        binding.bottomToolbar.menu.findItem(R.id.action_settings).clicks().map { MapInput.SettingsClick },
        binding.bottomToolbar.menu.findItem(R.id.action_removeads).clicks().map { MapInput.RemoveAdsClick },
        binding.timeChip.clicks().map { MapInput.AnimateClick },
        InputsAlertPolygonFlow(map.clicks(), map),
        map.longClicks().map { MapInput.MapLongClick(it.asPlaceCoords) },
        (binding.alertChipRecyclerView.adapter as HazardChipAdapter).itemClicks
            .map { if (it is Alert) MapInput.AlertClick(it) else error("Unhandled hazard chip click") },
    )

    /**
     * Handles only the center, zoom, legend and share effects. Any other effect is ignored here.
     */
    private fun react(binding: MapFragmentBinding, map: WeatherMap, effect: AppEffect) {
        when (effect) {
            is AppEffect.CenterMarker -> map.centerMarker()
            is AppEffect.ZoomIn -> map.zoomIn()
            is AppEffect.ZoomOut -> map.zoomOut()
            is AppEffect.OpenLegend -> {
                // A new legend view is inflated for each request. Each legend row's compound
                // drawable is tinted with its own fixed color, so the legend swatches match the
                // alert colors. Each hazard has one row for its warning and one for its watch.
                val legendBinding = LegendLayoutBinding.inflate(layoutInflater).apply {
                    TextViewCompat.setCompoundDrawableTintList(
                        legendTornadoWarningTextView,
                        ColorStateList.valueOf(Color.parseColor("#ff1744"))
                    )
                    TextViewCompat.setCompoundDrawableTintList(
                        legendTornadoWatchTextView,
                        ColorStateList.valueOf(Color.parseColor("#ff8a80"))
                    )
                    TextViewCompat.setCompoundDrawableTintList(
                        legendSevereThunderstormWarningTextView,
                        ColorStateList.valueOf(Color.parseColor("#ffea00"))
                    )
                    TextViewCompat.setCompoundDrawableTintList(
                        legendSevereThunderstormWatchTextView,
                        ColorStateList.valueOf(Color.parseColor("#ffff8d"))
                    )
                    TextViewCompat.setCompoundDrawableTintList(
                        legendFlashFloodWarningTextView,
                        ColorStateList.valueOf(Color.parseColor("#00e676"))
                    )
                    TextViewCompat.setCompoundDrawableTintList(
                        legendFlashFloodWatchTextView,
                        ColorStateList.valueOf(Color.parseColor("#b9f6ca"))
                    )
                    TextViewCompat.setCompoundDrawableTintList(
                        legendHurricaneWarningTextView,
                        ColorStateList.valueOf(Color.parseColor("#9d0ffc"))
                    )
                    TextViewCompat.setCompoundDrawableTintList(
                        legendHurricaneWatchTextView,
                        ColorStateList.valueOf(Color.parseColor("#ce84fd"))
                    )
                    TextViewCompat.setCompoundDrawableTintList(
                        legendTropicalStormWarningTextView,
                        ColorStateList.valueOf(Color.parseColor("#2979ff"))
                    )
                    TextViewCompat.setCompoundDrawableTintList(
                        legendTropicalStormWatchTextView,
                        ColorStateList.valueOf(Color.parseColor("#82b1ff"))
                    )
                    TextViewCompat.setCompoundDrawableTintList(
                        legendWinterStormWarningTextView,
                        ColorStateList.valueOf(Color.parseColor("#00b0ff"))
                    )
                    TextViewCompat.setCompoundDrawableTintList(
                        legendWinterStormWatchTextView,
                        ColorStateList.valueOf(Color.parseColor("#80d8ff"))
                    )
                }
                // The Close button has a null listener, so tapping it just dismisses the dialog.
                MaterialAlertDialogBuilder(binding.root.context)
                    .setView(legendBinding.root)
                    .setPositiveButton("Close", null)
                    .create()
                    .show()
            }
            is AppEffect.OpenShare -> {
                // The image travels as an EXTRA_STREAM content Uri. The read-grant flag lets the
                // app that receives the intent open it.
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/jpg"
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(Intent.EXTRA_STREAM, effect.fileUri.toUri())
                }
                // The chooser wraps the send intent, and the same chooser intent is queried below
                // to find which packages receive the explicit grant.
                val chooseIntent = Intent.createChooser(shareIntent, "Share")
                // every app offered by the chooser needs read access to the screenshot
                val items = requireContext().packageManager.queryIntentActivities(
                    chooseIntent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                for (item in items) {
                    requireContext().grantUriPermission(
                        item.activityInfo.packageName,
                        effect.fileUri.toUri(),
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
                // Started only after the grants, so every listed target can already read the file
                // when it is picked.
                startActivity(chooseIntent)
            }
            else -> Unit
        }
    }

    /**
     * Called for every new state, so each step sets views and map layers to match that state. If
     * the place has no coordinates, only the title and two menu items are updated; the map stays
     * hidden until coordinates arrive.
     */
    private fun render(binding: MapFragmentBinding, map: WeatherMap, state: AppState) {
        if (state.place?.coords == null) {
            // && binds tighter than ||, so the title reads "Locating" when the location is
            // available and the coordinates are loading, or whenever the name is loading. For
            // example, location unavailable with the name loading still shows "Locating".
            binding.toolbar.title =
                if (state.isLocationAvailable && state.isPlaceCoordsLoading || state.isPlaceNameLoading) "Locating" else null
            // Refresh and locate stay disabled while the coordinates load, so a new lookup cannot
            // start during one that is already running.
            binding.bottomToolbar.menu.findItem(R.id.action_refresh).isEnabled = !state.isPlaceCoordsLoading
            binding.bottomToolbar.menu.findItem(R.id.action_locate).isEnabled = !state.isPlaceCoordsLoading
            return
        }
        binding.toolbar.title =
            if (state.isLocationAvailable && state.isPlaceCoordsLoading || state.isPlaceNameLoading) "Locating" else state.place.name?.value
        // The map container is made invisible when the map becomes ready. It is shown here once
        // coordinates exist, so the initial camera at 0,0 is never seen.
        binding.mapboxMapFragmentContainerView.isVisible = true
        binding.bottomToolbar.menu.findItem(R.id.action_refresh).isEnabled = true
        binding.bottomToolbar.menu.findItem(R.id.action_locate).isEnabled = true

        // infoChip's visibility is set again at the end of this method from whether any info
        // exists, and the view keeps that last value.
        if (!state.isPlaceCoordsLoading && !state.isInfoLoading) {
            binding.progressIndicator.hide()
            binding.infoChip.isVisible = true
        } else {
            binding.infoChip.isVisible = false
            binding.progressIndicator.show()
        }
        // The bottom indicator stays visible while either the radar times or the cloud times are
        // loading.
        if (!state.isRadarTimesLoading && !state.isCloudTimesLoading) {
            binding.bottomProgressIndicator.hide()
        } else {
            binding.bottomProgressIndicator.show()
        }

        // With null settings, the map layer toggles, the menu check marks and the zoom buttons
        // keep their previous values. Radar uses state.isRadarEnabled, not a settings field, in
        // both the map and the menu.
        val settings = state.settings
        if (settings != null) {
            map.setEnabledMap(settings.enabledMap)
            map.setWarningEnabled(settings.isWarningEnabled)
            map.setWatchEnabled(settings.isWatchEnabled)
            map.setRadarEnabled(state.isRadarEnabled)
            map.setCloudEnabled(settings.isCloudEnabled)
            map.setMetarEnabled(settings.isMetarEnabled)
            // The layers item must have a submenu, or !! throws. A check mark is written only when
            // it differs, so items that already match the state are left alone.
            binding.bottomToolbar.menu.findItem(R.id.action_layers).subMenu!!.forEach { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_layers_warnings -> if (menuItem.isChecked != settings.isWarningEnabled) menuItem.isChecked =
                        settings.isWarningEnabled

                    R.id.action_layers_watches -> if (menuItem.isChecked != settings.isWatchEnabled) menuItem.isChecked =
                        settings.isWatchEnabled

                    R.id.action_layers_radar -> if (menuItem.isChecked != state.isRadarEnabled) menuItem.isChecked =
                        state.isRadarEnabled

                    R.id.action_layers_clouds -> if (menuItem.isChecked != settings.isCloudEnabled) menuItem.isChecked =
                        settings.isCloudEnabled

                    R.id.action_layers_temperatures -> if (menuItem.isChecked != settings.isMetarEnabled) menuItem.isChecked =
                        settings.isMetarEnabled
                }
            }
            // NONE hides both zoom containers. LEFT and RIGHT each show only their own side.
            when (settings.enabledZoomButtons) {
                ZoomButtonsId.NONE -> {
                    binding.leftZoomButtonsContainer.isVisible = false
                    binding.rightZoomButtonsContainer.isVisible = false
                }

                ZoomButtonsId.LEFT -> {
                    binding.leftZoomButtonsContainer.isVisible = true
                    binding.rightZoomButtonsContainer.isVisible = false
                }

                ZoomButtonsId.RIGHT -> {
                    binding.leftZoomButtonsContainer.isVisible = false
                    binding.rightZoomButtonsContainer.isVisible = true
                }
            }
        }

        // without a place name the center is only temporary
        if (state.place.name?.value == null) {
            map.setTemporaryCenter(state.place.coords)
        } else {
            map.setCenter(state.place.coords)
        }

        // Layer data is pushed to the map only for layers that are switched on. Null settings
        // count as off, because == true is false for null.
        if (state.settings?.isWarningEnabled == true || state.settings?.isWatchEnabled == true) {
            map.updateAlert(state.alertGeoJson)
        }
        if (state.isRadarEnabled) {
            map.updateRadar(state.radarTimes)
        }
        if (state.settings?.isCloudEnabled == true) {
            map.updateCloud(state.cloudTimes)
        }
        if (state.settings?.isMetarEnabled == true) {
            map.updateMetar(state.metarGeoJson)
        }

        // Null conditions pass null description and daytime values to getWeatherIconResource.
        binding.infoChip.setChipIconResource(
            getWeatherIconResource(
                state.conditions?.weatherDescription,
                state.conditions?.isDaytime
            )
        )
        // roundToInt rounds half up, so 71.5 shows as "72°". Missing conditions give an empty
        // string. The alert chips that follow are emptied while info loads, so old alerts are not
        // shown with new info.
        binding.infoChip.text = state.conditions?.temperature?.let { "${it.roundToInt()}\u00b0" }.orEmpty()
        (binding.alertChipRecyclerView.adapter as HazardChipAdapter)
            .submitList(if (state.isInfoLoading) emptyList() else state.alerts)
        // The first frame of the enabled layer is preferred, with the other layer's first frame as
        // a fallback. For example, radar on with no radar times and cloud times [t] gives t. With
        // neither radar nor clouds on, no time is shown.
        val availableTime = if (state.isRadarEnabled) {
            state.radarTimes.firstOrNull() ?: state.cloudTimes.firstOrNull()
        } else if (state.settings?.isCloudEnabled == true) {
            state.cloudTimes.firstOrNull() ?: state.radarTimes.firstOrNull()
        } else {
            null
        }
        // Hidden while either time list is loading or no time is available.
        binding.timeChip.isVisible =
            !state.isRadarTimesLoading && !state.isCloudTimesLoading && availableTime != null
        // This shows the initial time. During animation, the callback passed to setAnimating
        // rewrites the text for each time it receives, and a null time clears it.
        binding.timeChip.text = availableTime?.let { getAsClockString(it) }
        map.setAnimating(state.isAnimating) { time ->
            binding.timeChip.text = time?.let { getAsClockString(it) }
        }
        // The chip's close icon doubles as a stop/play toggle that follows the animating state.
        binding.timeChip.setCloseIconResource(if (state.isAnimating) R.drawable.stop_black else R.drawable.play_black)

        // Remove-ads is shown only when the settings are known and the item has not been bought;
        // == false is false for null settings.
        binding.bottomToolbar.menu.findItem(R.id.action_locate).isVisible = state.isLocationAvailable
        binding.bottomToolbar.menu.findItem(R.id.action_removeads).isVisible =
            state.settings?.isRemoveAdsPurchased == false

        // The attribution text depends on the map style, because the map's own attribution view is
        // turned off in setup. Null settings fall to the else case.
        binding.bottomSpace.text = when (state.settings?.enabledMap) {
            MapId.CLASSIC -> {
                "© OpenStreetMap, GIScience @ Heidelberg Univ."
            }

            MapId.CLASSIC_LIGHT -> {
                "© Stamen Design © OpenStreetMap contributors"
            }

            else -> {
                "© OpenMapTiles © OpenStreetMap contributors"
            }
        }
        // The chip is hidden only when conditions, forecasts, alerts and outlooks are all empty.
        binding.infoChip.isVisible =
            !(state.conditions == null && state.forecasts.isEmpty() && state.alerts.isEmpty() && state.outlooks.isEmpty())
    }

    /**
     * Order matters: the menu and the chip adapter are set before postSetup, because inputs and
     * render look them up. postSetup runs only after the map style has loaded, so the machine is
     * not connected before then.
     */
    private fun setup(binding: MapFragmentBinding, postSetup: (WeatherMap) -> Unit) {
        // ad
        val adContainer = requireActivity().findViewById<FragmentContainerView>(R.id.adFragmentContainerView)
        adFragmentContainerView = adContainer
        if (onAdLayoutChangeListener == null) {
            // The ad height becomes the map container's bottom padding. The overlay uses the same
            // height, or the system-bar inset when the ad is zero-height. Example: ad 150px gives
            // 150 for both; ad 0 with inset 48 gives map 0 and overlay 48. post applies the change
            // after the current layout pass.
            val listener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                val height = view.height
                val overlayPaddingBottom = if (height > 0) height else systemBarsInsetsBottom
                if (binding.mapboxMapFragmentContainerView.paddingBottom != height) {
                    binding.mapboxMapFragmentContainerView.post {
                        binding.mapboxMapFragmentContainerView.updatePaddingRelative(bottom = height)
                    }
                }
                if (binding.mapOverlayContainer.paddingBottom != overlayPaddingBottom) {
                    binding.mapOverlayContainer.post {
                        binding.mapOverlayContainer.updatePaddingRelative(bottom = overlayPaddingBottom)
                    }
                }
            }
            onAdLayoutChangeListener = listener
            adContainer?.addOnLayoutChangeListener(listener)
        }
        // Only start, top and end padding come from the system bars; bottom padding is set by the
        // ad listener. After storing the bottom inset, a new layout of the ad container runs that
        // listener again with the new value. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mapOverlayContainer) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePaddingRelative(
                start = systemBars.left,
                top = systemBars.top,
                end = systemBars.right
            )
            systemBarsInsetsBottom = systemBars.bottom
            adFragmentContainerView?.requestLayout()
            insets
        }
        binding.bottomToolbar.inflateMenu(R.menu.map_toolbar)

        binding.alertChipRecyclerView.adapter = HazardChipAdapter()

        // mapbox
        val supportMapFragment =
            childFragmentManager.findFragmentByTag(getString(R.string.mapbox_map_fragment_tag)) as SupportMapFragment
        supportMapFragment.getMapAsync { map ->
            binding.mapboxMapFragmentContainerView.isInvisible = true
            // The camera target is kept inside the box from latitude 0 to 72 and longitude -180 to
            // -20. Zoom is kept between 2 and 10.
            map.setLatLngBoundsForCameraTarget(
                LatLngBounds.Builder()
                    .include(LatLng(0.0, -180.0))
                    .include(LatLng(72.0, -20.0))
                    .build()
            )
            map.setMinZoomPreference(2.0)
            map.setMaxZoomPreference(10.0)
            // A starting camera set before any place is known. The container stays invisible until
            // render shows it.
            map.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                        .target(LatLng(0.0, 0.0))
                        .zoom(7.0)
                        .build()
                )
            )
            // A delta of zero stops Mapbox from prefetching lower-zoom tiles.
            map.prefetchZoomDelta = 0
            // The compass, rotation, tilt, logo and attribution are all turned off; render shows
            // the attribution text in bottomSpace.
            map.uiSettings.apply {
                isCompassEnabled = false
                isRotateGesturesEnabled = false
                isTiltGesturesEnabled = false
                isLogoEnabled = false
                isAttributionEnabled = false
            }
            // The style is loaded from the app's bundled assets. Both marker images are added to
            // the style before WeatherMap is created and postSetup runs.
            map.setStyle(Style.Builder().fromUri("asset://map/style.json")) { style ->
                val markerBlack = ContextCompat.getDrawable(binding.root.context, R.drawable.map_marker_black)!!
                val markerWhite = ContextCompat.getDrawable(binding.root.context, R.drawable.map_marker_white)!!
                style.addImage("markerBlack", markerBlack)
                style.addImage("markerWhite", markerWhite)
                postSetup(WeatherMap(map, style, "marker", viewLifecycleOwner.lifecycleScope))
            }
        }
    }

    /**
     * Suspends the share click inside the input flow until the snapshot is saved, so ShareClick
     * always carries a written file. If the snapshot callback never fires, the click never emits;
     * a failed save gives null, so that click emits nothing either.
     */
    private suspend fun takeScreenshotAndGetUri(binding: MapFragmentBinding): String? =
        suspendCancellableCoroutine { continuation ->
            val supportMapFragment =
                childFragmentManager.findFragmentByTag(getString(R.string.mapbox_map_fragment_tag)) as SupportMapFragment
            // The map is fetched again through getMapAsync. The continuation is passed only to
            // TakeScreenshotCallback, so that callback is what resumes the suspended click. If the
            // collecting scope is cancelled, the wait is cancelled too.
            supportMapFragment.getMapAsync { map ->
                map.snapshot(TakeScreenshotCallback(binding, continuation, this))
            }
        }

    /**
     * Formats a 12-hour clock without AM/PM. For example, hour 0 gives "12:05", hour 12 gives
     * "12:05", and hour 13 gives "01:05". The time is in epoch seconds, as the map's frame times
     * are.
     */
    private fun getAsClockString(time: Long): SpannableString {
        // The device's default time zone is read on each call, so a zone change applies to the
        // next label.
        val dateTime = Instant.fromEpochSeconds(time).toLocalDateTime(ZoneId.systemDefault().toKotlinTimeZone())
        val hour = dateTime.hour
        // padStart pads both fields to two digits. For example, 1:07 becomes "01:07", and then the
        // leading zero is hidden.
        val string = (if (hour == 0) {
            12
        } else if (hour in 1..12) {
            dateTime.hour
        } else {
            dateTime.hour - 12
        }).toString().padStart(2, '0') + ":" + dateTime.minute.toString().padStart(2, '0')
        return SpannableString(string).apply {
            // a leading zero is kept for the width but drawn transparent
            if (string.startsWith('0')) {
                setSpan(ForegroundColorSpan(0), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

    /**
     * The zoom buttons' bottom margin is read again from resources, which can change with the
     * configuration. The margin is set on the existing layout params.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (view?.findViewById<LinearLayout>(R.id.leftZoomButtonsContainer)?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin =
            resources.getDimensionPixelSize(
                R.dimen.zoomButtonsMarginBottom
            )
        (view?.findViewById<LinearLayout>(R.id.rightZoomButtonsContainer)?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin =
            resources.getDimensionPixelSize(
                R.dimen.zoomButtonsMarginBottom
            )
        // On API 28 and later, the window never draws into the display cutout in landscape, and
        // uses the default cutout mode otherwise. The attributes are assigned back so the window
        // applies the change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val decorAttributes = activity?.window?.attributes
            decorAttributes?.layoutInDisplayCutoutMode =
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
                } else {
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
                }
            activity?.window?.attributes = decorAttributes
        }
    }

    /**
     * setup starts loading the map and defers wiring to its callback. There, the shared machine
     * gets the input flow and the view scope, and states and effects are collected in that scope,
     * so all three stop when the view is destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MapFragmentBinding.inflate(inflater, container, false)

        setup(binding!!) { map ->
            val machine = activityViewModels<AppMachine>().value
            machine.connect(inputs(binding!!, map), viewLifecycleOwner.lifecycleScope)
            machine.states
                .onEach { render(binding!!, map, it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            machine.effects
                .onEach { react(binding!!, map, it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
        return binding!!.root
    }

    /**
     * The ad container belongs to the activity and outlives this view, so its listener must be
     * removed here, or it would keep changing padding on the old binding. Clearing the fields lets
     * the next onCreateView add a new listener.
     */
    override fun onDestroyView() {
        adFragmentContainerView?.removeOnLayoutChangeListener(onAdLayoutChangeListener)
        onAdLayoutChangeListener = null
        adFragmentContainerView = null
        binding = null
        super.onDestroyView()
    }
}
