/*
 * Converts between place coordinates and map LatLng values, turns a Fahrenheit temperature into a
 * display color, and picks a weather drawable from forecast text. For color, the first range in
 * temperatureColorMap holding the temperature is found, its two hex colors are parsed, and they
 * are blended by the temperature's position within that range. For icons, keyword groups are
 * tested in a fixed order, so when text matches several groups the earlier one wins.
 */
package com.dorviria.radarx.app.util

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.dorviria.radarx.app.R.drawable
import com.dorviria.radarx.domain.entity.Place
import com.dorviria.radarx.domain.roundTo
import com.mapbox.mapboxsdk.geometry.LatLng

val Place.Coords.asLatLng: LatLng
    get() = LatLng(lat, lon)

val LatLng.asPlaceCoords: Place.Coords
    get() = Place.Coords(latitude.roundTo(4), longitude.roundTo(4))

/**
 * A single option object is shared by every pattern, but each check still builds a new Regex from
 * its pattern string on every call.
 */
private val ic by lazy { RegexOption.IGNORE_CASE }

fun getTempColorF(temperatureF: Double?): Int? {
    if (temperatureF == null) return null
    // Shared bounds such as 0.0 sit in two ranges; mapOf keeps insertion order, so the lower range
    // is chosen, and at its end the fraction is 1, which gives that range's end color.
    val range = temperatureColorMap.entries.first { it.key.contains(temperatureF) }
    val from = Color.parseColor(range.value.first)
    val to = Color.parseColor(range.value.second)
    // For 67.5, the range 60..75 gives (67.5 - 60) / 15 = 0.5, halfway between its two colors.
    val fraction = normalize(temperatureF, range.key.start, range.key.endInclusive)
    return ColorUtils.blendARGB(from, to, fraction)
}

/**
 * A null isDaytime is treated as daytime throughout, and a null forecast gives the partly cloudy
 * icon.
 */
fun getWeatherIconResource(shortForecast: String?, isDaytime: Boolean?): Int {
    return if (shortForecast == null) {
        if (isDaytime == true || isDaytime == null) drawable.weather_partly_cloudy
        else drawable.weather_night_partly_cloudy
    } else {
        if ("thunder|tstm|t-storm|hurr|trop|torn".toRegex(ic).containsMatchIn(shortForecast)) {
            drawable.weather_lightning_rainy
        } else if ("ice|hail|sleet|pellet".toRegex(ic).containsMatchIn(shortForecast)) {
            drawable.weather_hail
        } else if ("snow|flur".toRegex(ic).containsMatchIn(shortForecast)) {
            // "Snow Showers" gives the heavy icon because "show" matches here.
            if ("heavy|show|bliz".toRegex(ic).containsMatchIn(shortForecast)) {
                drawable.weather_snowy_heavy
            } else {drawable.weather_snowy}
        } else if ("rain|driz|show|sprink".toRegex(ic).containsMatchIn(shortForecast)) {
            if ("heavy".toRegex(ic).containsMatchIn(shortForecast)) {
                drawable.weather_pouring
            } else if ("snow|ice|sleet|freez".toRegex(ic).containsMatchIn(shortForecast)) {
                drawable.weather_snowy_rainy
            } else {drawable.weather_rainy}
        } else if ("mix|unknown".toRegex(ic).containsMatchIn(shortForecast)) {
            drawable.weather_snowy_rainy
        } else if ("wind|breez|blust".toRegex(ic).containsMatchIn(shortForecast)) {
            drawable.weather_windy
        } else if ("cloud|overcast".toRegex(ic).containsMatchIn(shortForecast)) {
            // "Partly Cloudy" keeps the day or night variant, while "Mostly Cloudy" falls through
            // to the plain cloudy icon.
            if ("few|part".toRegex(ic).containsMatchIn(shortForecast)) {
                if (isDaytime == true || isDaytime == null) drawable.weather_partly_cloudy
                else drawable.weather_night_partly_cloudy
            } else {drawable.weather_cloudy}
        } else if ("fog|mist|haz|smok|dust|sand".toRegex(ic).containsMatchIn(shortForecast)) {
            drawable.weather_fog
        } else if ("clear|sun".toRegex(ic).containsMatchIn(shortForecast)) {
            if (isDaytime == true || isDaytime == null) drawable.weather_sunny
            else drawable.weather_night
        } else if ("fair".toRegex(ic).containsMatchIn(shortForecast)) {
            if (isDaytime == true || isDaytime == null) drawable.weather_partly_cloudy
            else drawable.weather_night_partly_cloudy
        } else if ("hot".toRegex(ic).containsMatchIn(shortForecast)) {
            drawable.weather_sunny_alert
        } else if ("cold".toRegex(ic).containsMatchIn(shortForecast)) {
            drawable.weather_snowflake_alert
        } else {
            if (isDaytime == true || isDaytime == null) drawable.weather_partly_cloudy
            else drawable.weather_night_partly_cloudy
        }
    }
}

/**
 * In the open-ended outer ranges the span is huge, so -70 gives a fraction very close to 1, which
 * is nearly the end color.
 */
private fun normalize(value: Double, from: Double, to: Double): Float {
    return ((value - from) / (to - from)).toFloat()
}

// Temperature ranges mapped to the start and end colors of their gradient.
private val temperatureColorMap = mapOf(
    -Double.MAX_VALUE..-60.0 to ("#ffffff" to "#ff616f"),
    -60.0..-30.0 to ("#ff616f" to "#ff5bff"),
    -30.0..0.0 to ("#ff5bff" to "#8187ff"),
    0.0..15.0 to ("#8187ff" to "#69e2ff"),
    15.0..30.0 to ("#69e2ff" to "#6effe8"),
    30.0..45.0 to ("#6effe8" to "#b0ff57"),
    45.0..60.0 to ("#b0ff57" to "#ffff56"),
    60.0..75.0 to ("#ffff56" to "#ffc246"),
    75.0..90.0 to ("#ffc246" to "#ff616f"),
    90.0..105.0 to ("#ff616f" to "#ff5bff"),
    105.0..120.0 to ("#ff5bff" to "#8187ff"),
    120.0..Double.MAX_VALUE to ("#8187ff" to "#ffffff")
)
