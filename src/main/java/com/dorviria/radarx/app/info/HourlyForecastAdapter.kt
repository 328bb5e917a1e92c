/*
 * Binds each HourlyForecast to a card showing the period name and date, a rounded temperature with
 * a weather icon and a temperature-based stroke color, and a sentence built from the short
 * forecast, temperature and wind. ListAdapter diffs each submitted list with ItemCallback and
 * hands the items to ViewHolder.bind through onBindViewHolder. bind sets every view on each call,
 * so a recycled holder keeps no text from its previous item.
 */
package com.dorviria.radarx.app.info

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorviria.radarx.app.databinding.HourlyForecastItemBinding
import com.dorviria.radarx.app.util.getTempColorF
import com.dorviria.radarx.app.util.getWeatherIconResource
import com.dorviria.radarx.domain.entity.HourlyForecast
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.random.Random

class HourlyForecastAdapter : ListAdapter<HourlyForecast, HourlyForecastAdapter.ViewHolder>(ItemCallback) {

    inner class ViewHolder(private val binding: HourlyForecastItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(forecast: HourlyForecast) {
            binding.root.apply {
                // When getTempColorF gives null, the stroke falls back to black.
                val strokeColor = getTempColorF(forecast.temperature) ?: Color.BLACK
                setStrokeColor(strokeColor)
            }
            // The text before the first comma becomes the name and the text after the first ", "
            // becomes the date; a periodName with no comma fills both views with the whole string.
            binding.periodNameTextView.text = forecast.periodName.substringBefore(",")
            binding.periodDateTextView.text = forecast.periodName.substringAfter(", ")
            // "%.0f" rounds to a whole number, so 71.6 shows as "72°", and a null temperature
            // shows the dash placeholder before the degree sign.
            binding.weatherTextView.text = "${forecast.temperature?.let { "%.0f".format(it) } ?: "‒‒"}°"
            binding.weatherTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, getWeatherIconResource(forecast.shortForecast, forecast.isDaytime), 0
            )
            // The wording is picked at random to vary the spoken text.
            val probText = if (Random.nextBoolean()) "near" else "around"
            val temText = if (Random.nextBoolean()) "near" else "around"
            // Example: "Slight Chance Rain Showers" becomes "Slight chance rain showers", then
            // "Slight chance of rain showers". A null shortForecast makes the whole text the dash
            // placeholder.
            val weatherText = forecast.shortForecast?.lowercase(Locale.ROOT)?.replaceFirstChar { char ->
                char.titlecase()
            }?.replace("hance", "hance of")
            val text = weatherText?.let {
                "$it, " + "with a temperature $temText ${forecast.temperature?.roundToInt()}. " +
                        if ((forecast.windSpeed ?: 0.0) in 0.0..4.0) "Calm wind."
                        else "${
                            when (forecast.windDirectionCardinal) {
                                "N" -> "North"
                                "NNE" -> "Northeast"
                                "NNW" -> "Northwest"
                                "S" -> "South"
                                "SSE" -> "Southeast"
                                "SSW" -> "Southwest"
                                "E" -> "East"
                                "W" -> "West"
                                "NE" -> "Northeast"
                                "NW" -> "Northwest"
                                "SE" -> "Southeast"
                                "SW" -> "Southwest"
                                else -> ""
                            }
                        } wind $probText ${forecast.windSpeed?.roundToInt()} mph."
            } ?: "‒‒"
            binding.forecastTextView.text = text
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder = ViewHolder(
        HourlyForecastItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    object ItemCallback : DiffUtil.ItemCallback<HourlyForecast>() {
        /**
         * Identity is full equality, so DiffUtil treats an item with any changed field as a
         * removal plus an insertion rather than an update.
         */
        override fun areItemsTheSame(
            oldItem: HourlyForecast,
            newItem: HourlyForecast
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: HourlyForecast,
            newItem: HourlyForecast
        ): Boolean = oldItem == newItem

        override fun getChangePayload(
            oldItem: HourlyForecast,
            newItem: HourlyForecast
        ): Any? = if (oldItem == newItem) null else Unit
    }
}
