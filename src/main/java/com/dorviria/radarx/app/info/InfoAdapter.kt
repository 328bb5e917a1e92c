/*
 * Feeds a RecyclerView with three kinds of weather card: a row of hazard chips, the current
 * conditions, and one card per forecast period. getItemViewType maps each InfoItem subtype to a
 * view type number. onCreateViewHolder inflates the matching binding for that number, and
 * onBindViewHolder hands the item to the holder, which casts it back and fills its views. Taps on
 * hazard chips and on the hourly button are re-emitted through hazardClicks and forecastClicks,
 * and they are collected in the scope passed to the constructor.
 */
package com.dorviria.radarx.app.info

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorviria.radarx.app.databinding.ConditionsLayoutBinding
import com.dorviria.radarx.app.databinding.ForecastItemBinding
import com.dorviria.radarx.app.databinding.HazardsLayoutBinding
import com.dorviria.radarx.app.util.getTempColorF
import com.dorviria.radarx.app.util.getWeatherIconResource
import com.dorviria.radarx.domain.common.toAmPmTimeString
import com.dorviria.radarx.domain.entity.Forecast
import com.dorviria.radarx.domain.entity.Hazard
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt
import reactivecircus.flowbinding.android.view.clicks

internal class InfoAdapter(private val coroutineScope: CoroutineScope) : ListAdapter<InfoItem, InfoAdapter.BaseViewHolder>(InfoItemCallback) {

    /**
     * A replay of 1 keeps the latest hazard tap, so a collector that subscribes later still gets
     * it; hazardClicks exposes the flow read-only.
     */
    private val mutableHazardClicks = MutableSharedFlow<Hazard>(1)
    val hazardClicks: Flow<Hazard> = mutableHazardClicks
    /**
     * Uses the same pattern for forecast taps; the emitted value is the whole Forecast, its hourly
     * forecasts included.
     */
    private val mutableForecastClicks = MutableSharedFlow<Forecast>(1)
    val forecastClicks: Flow<Forecast> = mutableForecastClicks

    override fun getItemViewType(position: Int): Int {
        // These numbers must match the branches of onCreateViewHolder; an item of any other type
        // gets -1, which makes onCreateViewHolder throw.
        return when (getItem(position)) {
            is InfoItem.Hazards -> 0
            is InfoItem.Conditions -> 1
            is InfoItem.Forecast -> 2
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Each binding is inflated with attachToParent false, because RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        0 -> {
            HazardsViewHolder(HazardsLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        1 -> {
            ConditionsViewHolder(ConditionsLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        2 -> {
            ForecastViewHolder(ForecastItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        else -> throw IllegalStateException("Illegal viewType: $viewType")
    }

    /**
     * Lets onBindViewHolder call bind without knowing the row kind; each subclass casts the item
     * to the type its view type guarantees, and a mismatch throws ClassCastException.
     */
    internal abstract class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(item: InfoItem)
    }

    /**
     * Inner, so that it can emit into the adapter's flows and launch in its coroutineScope.
     */
    internal inner class HazardsViewHolder(private val binding: HazardsLayoutBinding) : BaseViewHolder(binding) {
        override fun bind(item: InfoItem): Unit = with(binding) {
            item as InfoItem.Hazards
            // A fresh Flexbox manager and chip adapter are set on every bind, so a recycled row
            // shows only the chips of the new item.
            root.layoutManager = FlexboxLayoutManager(binding.root.context)
            val hazardChipAdapter = HazardChipAdapter()
            root.adapter = hazardChipAdapter
            hazardChipAdapter.submitList(item.value)
            // Forwards every chip tap into hazardClicks for as long as coroutineScope is active.
            hazardChipAdapter.itemClicks.onEach { mutableHazardClicks.emit(it) }.launchIn(coroutineScope)
        }
    }

    internal inner class ConditionsViewHolder(private val binding: ConditionsLayoutBinding) : BaseViewHolder(binding) {
        override fun bind(item: InfoItem) = with(binding) {
            item as InfoItem.Conditions
            // The card outline follows the temperature and falls back to black when getTempColorF
            // gives null.
            root.strokeColor = getTempColorF(item.value.temperature) ?: Color.BLACK
            descriptionTextView.text = item.value.weatherDescription ?: "‒‒"
            weatherTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, getWeatherIconResource(item.value.weatherDescription, item.value.isDaytime), 0)
            // Missing values show as a pair of dashes; numbers are rounded, so 71.6 becomes "72°".
            weatherTextView.text = "${item.value.temperature?.let { it.roundToInt().toString() } ?: "‒‒"}°"
            feelsTextView.text = "${item.value.feelsLike?.let { it.roundToInt().toString() } ?: "‒‒"}°"
            // A null speed shows dashes and a speed of exactly zero shows Calm. Otherwise the text
            // has the direction, the speed and, only when the gust beats the speed, a gust range:
            // NW, 12.4 and gust 20.6 give "NW 12‒21 mph", while a gust of 10 gives "NW 12 mph".
            windTextView.text = if (item.value.windSpeed == null) {
                "‒‒ mph"
            } else if (item.value.windSpeed == 0.0) {
                "Calm"
            } else {
                "${item.value.windDirectionCardinal ?: ""}${if (item.value.windDirectionCardinal != null) " " else ""}${item.value.windSpeed!!.roundToInt()}${(if ((item.value.windGustSpeed ?: 0.0) > (item.value.windSpeed ?: 0.0)) {
                    item.value.windGustSpeed
                } else {
                    null
                })?.let { "‒" + it.roundToInt().toString() } ?: ""} mph"
            }
            humidityTextView.text = "${item.value.humidity?.let { it.roundToInt().toString() } ?: "‒‒"}%"
            dewpointTextView.text = "${item.value.dewPoint?.let { it.roundToInt().toString() } ?: "‒‒"}°"
            // Pressure keeps two decimals, so 30.1 shows as "30.10 in".
            pressureTextView.text = "${item.value.pressure?.let { "%.2f".format(it.toDouble()) } ?: "‒‒"} in"
            // Visibility is capped at 10: 12 shows "10+ mi" and 4.37 shows "4.4 mi".
            visibilityTextView.text = "${item.value.visibility?.let { it.toDouble().let { if (it >= 10) "10+" else "%.1f".format(it) }} ?: "‒‒"} mi"
            sunriseTextView.text = item.value.sunrise?.let { it.toAmPmTimeString() } ?: "‒‒"
            sunsetTextView.text = item.value.sunset?.let { it.toAmPmTimeString() } ?: "‒‒"
            // Shorter labels on narrow screens with a large font scale
            try {
                val configuration = binding.root.context.resources.configuration
                val screenWidthDp = configuration.screenWidthDp
                val fontScale = configuration.fontScale
                // For example, a screen 340dp wide at font scale 1.1, or one 600dp wide at 1.3,
                // takes the short labels; the try keeps a configuration failure from breaking the
                // bind.
                if ((screenWidthDp < 360 && fontScale > 1.05) || (screenWidthDp < 720 && fontScale > 1.25)) {
                    feelsLabelTextView.text = "Feels"
                    visibilityLabelTextView.text = "Vis"
                    sunsetLabelTextView.text = "Set"
                }
            } catch (_: Exception) {
            }
        }
    }


    internal inner class ForecastViewHolder(private val binding: ForecastItemBinding) : BaseViewHolder(binding) {
        override fun bind(item: InfoItem) = with(binding) {
            item as InfoItem.Forecast
            root.strokeColor = getTempColorF(item.value.dailyForecast.temperature) ?: Color.BLACK
            // Each tap emits this bind's Forecast into forecastClicks through coroutineScope.
            hourlyButton.clicks().onEach { mutableForecastClicks.emit(item.value) }.launchIn(coroutineScope)
            // INVISIBLE rather than GONE keeps the button's space when there are no hourly
            // forecasts, so the card layout stays the same.
            hourlyButton.visibility = if (item.value.hourlyForecasts.isNotEmpty()) View.VISIBLE else View.INVISIBLE

            // The period name is cut at its first comma. On cramped screens, using the same
            // thresholds as the conditions card, condensed fonts are set and a name ending in "
            // Night" is shortened, so "Tuesday Night" becomes "Tue. night". Any exception falls
            // back to the plain cut.
            periodNameTextView.text = try {
                val configuration = binding.root.context.resources.configuration
                val screenWidthDp = configuration.screenWidthDp
                val fontScale = configuration.fontScale
                if ((screenWidthDp < 360 && fontScale > 1.05) || (screenWidthDp < 720 && fontScale > 1.25)) {
                    periodNameTextView.typeface = Typeface.create("sans-serif-condensed-medium", Typeface.NORMAL)
                    periodDateTextView.typeface = Typeface.create("sans-serif-condensed-light", Typeface.NORMAL)
                    if (item.value.dailyForecast.periodName.endsWith(" Night", ignoreCase = true)) {
                        "${item.value.dailyForecast.periodName.substringBefore(",").take(3)}. night"
                    } else {
                        item.value.dailyForecast.periodName.substringBefore(",")
                    }
                } else {
                    item.value.dailyForecast.periodName.substringBefore(",")
                }
            } catch (_: Exception) {
                item.value.dailyForecast.periodName.substringBefore(",")
            }

            // The text after the first ", " goes to the date view; with no such separator,
            // substringAfter returns the whole period name.
            periodDateTextView.text = item.value.dailyForecast.periodName.substringAfter(", ")
            forecastTextView.text = item.value.dailyForecast.fullText
            // Unlike the conditions card, a missing temperature shows dashes without a degree
            // sign.
            temperatureTextView.text = item.value.dailyForecast.temperature?.let { it.roundToInt().toString() + "°" } ?: "‒‒"
        }
    }
}
