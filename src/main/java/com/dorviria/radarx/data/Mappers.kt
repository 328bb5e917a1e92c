package com.dorviria.radarx.data

import com.dorviria.radarx.data.local.entity.CommonAddress
import com.dorviria.radarx.data.local.entity.CommonLatLng
import com.dorviria.radarx.data.local.entity.SerializableAppSettingsV8
import com.dorviria.radarx.data.local.entity.SerializablePlace
import com.dorviria.radarx.data.remote.response.arcgis.AddressCandidates
import com.dorviria.radarx.data.remote.response.arcgis.ReverseGeocode
import com.dorviria.radarx.data.remote.response.arcgis.Suggestions
import com.dorviria.radarx.data.remote.response.geonames.Geonames
import com.dorviria.radarx.data.remote.response.nwsnew.NwsAlerts
import com.dorviria.radarx.data.remote.response.nwsnew.NwsForecast
import com.dorviria.radarx.data.remote.response.nwsnew.NwsForecastHourly
import com.dorviria.radarx.data.remote.response.nwsnew.NwsObservationsLatest
import com.dorviria.radarx.data.remote.response.nwsnew.NwsPoint
import com.dorviria.radarx.data.remote.response.nwsnew.NwsProduct
import com.dorviria.radarx.data.remote.response.nwsold.NwsOldHazards
import com.dorviria.radarx.data.remote.response.nwsold.NwsOldWeather
import com.dorviria.radarx.data.remote.response.nwsold.NwsOldWeatherHourly
import com.dorviria.radarx.domain.log
import com.dorviria.radarx.domain.roundTo
import com.dorviria.radarx.domain.isDigitsOnly
import com.dorviria.radarx.domain.common.LocalDateTimeAndTimeZone
import com.dorviria.radarx.domain.common.SunUtil
import com.dorviria.radarx.domain.common.UnitOf
import com.dorviria.radarx.domain.common.WeatherUtil
import com.dorviria.radarx.domain.common.convert
import com.dorviria.radarx.domain.common.isDaytime
import com.dorviria.radarx.domain.common.toDailyForecastPeriodName
import com.dorviria.radarx.domain.common.toEpochSeconds
import com.dorviria.radarx.domain.common.toHourlyForecastPeriodName
import com.dorviria.radarx.domain.common.toInstantUtc
import com.dorviria.radarx.domain.common.toLocalDateTimeAndTimeZone
import com.dorviria.radarx.domain.entity.Alert
import com.dorviria.radarx.domain.entity.AppSettings
import com.dorviria.radarx.domain.entity.Conditions
import com.dorviria.radarx.domain.entity.DailyForecast
import com.dorviria.radarx.domain.entity.HourlyForecast
import com.dorviria.radarx.domain.entity.Outlook
import com.dorviria.radarx.domain.entity.Place
import com.dorviria.radarx.domain.entity.WeatherPoint
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.until

val REGEX0 = Regex("\\d{3,4} ?[AP]M [A-Z]{3,4} [A-Za-z]{3} [A-Za-z]{3} \\d{1,2} \\d{4}")

val REGEX1 =
    Regex("(?s)^.*?([A-Z]{2}[CZ]\\d{3}|\\d+\nNWS|\\d+\nNATIONAL).*?\n(?=${REGEX0.pattern})")

val REGEX2 = Regex("(?s)[A-Z]{2}[CZ]\\d{3}.*?Z/\n+")

val REGEX3 = Regex("(?s)((?<=^|\n)( +|\\* +|- +|\\. +|\\.+)|&&.*|\\$\\$.*)")

val REGEX4 = Regex("(?<=[A-Za-z0-9,./ -])\n(?i)(?!\\s|-|\\*|(Sunday|Monday|Tuesday|Wednesday|Thursday|Friday|Saturday|Risk|Area|Onset)(\\.\\.|:| and| thr))")

val REGEX5 = Regex("(?<=\\d)(?=\\d{2} ?[APap][Mm] )")

val REGEX6 = Regex("(?<=\\S)\\.{3,}(?=\\S)")

val REGEX7 = Regex(" {2,}")

val REGEX8 = Regex("(?<= \\d{4})( /|/\n)")

val REGEX9 = Regex("\n{3,}")

val REGEXX = Regex("(?<=\n)\\..*?\n?.*?(\\.\n|\n\n)")
internal fun String?.cleanNwsAlertsText(): String {
    if (this == null) return ""
    val regex = REGEXX
    val allMatchesLineBreaks = regex.findAll(this)
    var cleanedText: String = this
    allMatchesLineBreaks.forEach {
        cleanedText = cleanedText.replace(it.value, "\n${it.value}\n\n")
    }
    cleanedText = cleanedText.replace(REGEX1, "")
    cleanedText = cleanedText.replace(REGEX2, "")
    cleanedText = cleanedText.replace(REGEX3, "")
    cleanedText = cleanedText.replace(REGEX4, " ")
    cleanedText = cleanedText.replace(REGEX5, ":")
    cleanedText = cleanedText.replace(REGEX6, "... ")
    cleanedText = cleanedText.replace(REGEX7, "  ")
    cleanedText = cleanedText.replace(REGEX8, "\n")
    cleanedText = cleanedText.replace(REGEX9, "\n\n")
    return cleanedText
}

internal fun NwsOldHazards.Hazard.isAlert(): Boolean {
    return this.name?.contains("(?i)Emergency|Warning|Watch|Advisory|Statement".toRegex()) ?: false
}

internal val filteredAlertNames = setOf(
    "Blue Alert",
    "Child Abduction Emergency",
    "911 Telephone Outage Emergency"
)

val stateTwoLetter: Map<String, String> by lazy { stateTwoLetterMap() }

val Geonames.asPlaceList: List<Place>
    get() = this.postalCodes?.filterNotNull()
        ?.filter { it.placeName != null && it.lat != null && it.lng != null }
        ?.distinctBy { it.placeName + it.adminCode1 }
        ?.map {
            val adminCode1 = it.adminCode1
            Place(
                coords = Place.Coords(
                    lat = it.lat!!,
                    lon = it.lng!!
                ),
                name = Place.Name(
                    value = "${it.placeName ?: ""}, ${
                        when {
                            adminCode1 != null && !adminCode1.isDigitsOnly() -> it.adminCode1
                            else -> it.countryCode
                        }
                    }"
                )
            )
        } ?: emptyList()

val ReverseGeocode.asPlace: Place
    get() = Place(
        coords = Place.Coords(
            lat = this.location!!.y!!,
            lon = this.location.x!!
        ),
        name = if (!this.address?.city.isNullOrBlank()) {
            val city = this.address?.city ?: ""
            val state = stateTwoLetter[this.address?.region?.uppercase()?.trim()]
            Place.Name(city + (state?.let { ", $it" } ?: ""))
        } else {
            null
        }
    )

val AddressCandidates.asPlaceList: List<Place>
    get() = this.candidates?.filterNotNull()?.map { candidate -> candidate.asPlace } ?: emptyList()

val AddressCandidates.Candidate.asPlace: Place
    get() = Place(
        coords = Place.Coords(
            this.location!!.y!!,
            this.location.x!!
        ),
        name = Place.Name(
            "${this.address?.substringBefore(',')}" +
                (stateTwoLetter[this.address?.substringAfterLast(',')?.uppercase()?.trim()]?.let { ", $it" } ?: "")
        )
    )

val CommonAddress.asPlace: Place
    get() {
        val coords = Place.Coords(latitude!!.roundTo(4), longitude!!.roundTo(4))
        // Prefer a non-numeric locality, then sub-locality, then sub-admin area, then feature name
        val placeName = when {
            locality != null && !locality.isBlank() && !locality.trim().isDigitsOnly() -> locality
            subLocality != null && !subLocality.isBlank() && !subLocality.trim().isDigitsOnly() -> subLocality
            else -> null
        } ?: subAdminArea ?: if (featureName != "United States" && featureName != null) featureName else ""
        val name = if (!placeName.isBlank()) {
            Place.Name(placeName + (stateTwoLetter[adminArea?.uppercase()]?.let { ", $it" } ?: ""))
        } else {
            null
        }
        return Place(coords, name)
    }

val List<CommonAddress>.asPlaceList: List<Place>
    get() = this.map { it.asPlace }

val Suggestions.asPlaceNameList: List<Place.Name>
    get() = this.suggestions?.asSequence()?.filterNotNull()
        ?.filterNot { it.text.isNullOrBlank() }
        ?.map { Place.Name(it.text.orEmpty()) }
        ?.toSet()?.toList() ?: emptyList()

val AppSettings.asSerializableAppSettings: SerializableAppSettingsV8
    get() = SerializableAppSettingsV8(
        lastCoords = lastCoords?.asSerializablePlaceCoords,
        places = this.places.map { it.asSerializablePlace },
        isWarningEnabled = isWarningEnabled,
        isWatchEnabled = isWatchEnabled,
        isMetarEnabled = isMetarEnabled,
        isCloudEnabled = isCloudEnabled,
        reviewEpochMillis = reviewEpochMillis,
        locationSettingsTries = locationSettingsTries,
        enabledMap = enabledMap,
        enabledZoomButtons = enabledZoomButtons,
        isTopLocationDefault = isTopLocationDefault,
        isDarkThemeDefault = isDarkThemeDefault,
        isRemoveAdsPurchased = isRemoveAdsPurchased
    )

val Place.asSerializablePlace: SerializablePlace
    get() = SerializablePlace(
        coords = coords.asSerializablePlaceCoords,
        name = name?.asSerializablePlaceName
    )

val Place.Coords.asSerializablePlaceCoords: SerializablePlace.Coords
    get() = SerializablePlace.Coords(
        lat = lat.roundTo(4),
        lon = lon.roundTo(4)
    )

val CommonLatLng.asSerializablePlaceCoords: SerializablePlace.Coords
    get() = SerializablePlace.Coords(
        lat = latitude.roundTo(4),
        lon = longitude.roundTo(4)
    )

val Place.Name.asSerializablePlaceName: SerializablePlace.Name
    get() = SerializablePlace.Name(this.value)

val SerializableAppSettingsV8.asAppSettings: AppSettings
    get() = AppSettings(
        lastCoords = lastCoords?.asPlaceCoords,
        places = this.places.map { it.asPlace },
        enabledMap = enabledMap,
        isWarningEnabled = isWarningEnabled,
        isWatchEnabled = isWatchEnabled,
        isMetarEnabled = isMetarEnabled,
        isCloudEnabled = isCloudEnabled,
        reviewEpochMillis = reviewEpochMillis,
        locationSettingsTries = locationSettingsTries,
        enabledZoomButtons = enabledZoomButtons,
        isTopLocationDefault = isTopLocationDefault,
        isDarkThemeDefault = isDarkThemeDefault,
        isRemoveAdsPurchased = isRemoveAdsPurchased
    )

val SerializablePlace.asPlace: Place
    get() = Place(
        coords = coords.asPlaceCoords,
        name = name?.asPlaceName
    )

val SerializablePlace.Coords.asPlaceCoords: Place.Coords
    get() = Place.Coords(
        lat = lat.roundTo(4),
        lon = lon.roundTo(4)
    )

val SerializablePlace.Name.asPlaceName: Place.Name
    get() = Place.Name(this.value)

val NwsPoint.asWeatherPoint: WeatherPoint?
    get() {
        if (this.properties?.cwa == null || properties.gridX == null || properties.gridY == null) {
            return null
        }
        return WeatherPoint(
            locationName = "${
                this.properties.relativeLocation?.properties?.city
            }, ${
                this.properties.relativeLocation?.properties?.state
            }",
            officeId = this.properties.cwa,
            gridX = this.properties.gridX,
            gridY = this.properties.gridY
        )
    }

val NwsOldHazards.asAlerts: List<Alert>?
    get() = this.hazards?.asSequence()?.filterNotNull()?.distinct()
        ?.filterNot {
            it.name in filteredAlertNames
        }?.filter {
            it.isAlert()
        }?.map {
            Alert(
                name = it.name ?: "",
                text = it.text.cleanNwsAlertsText()
            )
        }?.toList()

val NwsAlerts.asAlerts: List<Alert>
    get() = this.features?.asSequence()?.filterNotNull()?.distinct()
        ?.filterNot { alert ->
            alert.properties?.event in filteredAlertNames
        }?.filter { alert ->
            // Keep only the most recently sent alert of each event type
            this.features.none { feature ->
                feature?.properties?.event == alert.properties?.event &&
                    alert.properties?.sent != null &&
                    feature?.properties?.sent != null &&
                    feature.properties.sent.toLocalDateTimeAndTimeZone().localDateTime >
                    alert.properties.sent.toLocalDateTimeAndTimeZone().localDateTime
            }
        }?.sortedByDescending { feature ->
            (try {
                feature.properties?.sent!!.toLocalDateTimeAndTimeZone().toEpochSeconds()
            } catch (e: Exception) {
                log.e(e, "Failed to parse new API alert sent time")
                null
            }) ?: Long.MAX_VALUE
        }?.map { feature ->
            Alert(
                name = feature.properties?.event ?: "",
                text = feature.properties?.description?.cleanNwsAlertsText() ?: ""
            )
        }?.toList()?.sortedBy { alert ->
            when {
                alert.name.contains("Tornado Warning") -> { 0 }
                alert.name.contains("Severe Thunderstorm Warning") -> { 1 }
                alert.name.contains("Warning") -> { 2 }
                else -> { 3 }
            }
        } ?: emptyList()

val NwsOldWeatherHourly.asHourlyForecasts: List<HourlyForecast>
    get() {
        if (this.periods == null || this.periods.firstOrNull()?.unixtime?.firstOrNull() == null) return emptyList()

        val unixTime = kotlin.runCatching {
            val nwsInstant = Instant.fromEpochSeconds(this.periods.first()!!.unixtime!!.first()!!.toLong())
            val rightNow = Clock.System.now()
            // Times more than 12 hours ahead are shifted back by one day
            val isDayAhead = rightNow.until(nwsInstant, DateTimeUnit.HOUR) > 12L
            this.periods.flatMap { it!!.unixtime!! }.map { element ->
                when {
                    isDayAhead -> {
                        Instant.fromEpochSeconds(element!!.toLong())
                            .plus(-1, DateTimeUnit.DAY, TimeZone.UTC)
                    }
                    else -> {
                        Instant.fromEpochSeconds(element!!.toLong())
                    }
                }
            }
        }.getOrNull()

        val temp = kotlin.runCatching {
            this.periods.flatMap { it!!.temperature!! }.map { it?.toDoubleOrNull() }
        }.getOrNull()

        val humidity = kotlin.runCatching {
            this.periods.flatMap { it!!.relativeHumidity!! }.map { it?.toDoubleOrNull() }
        }.getOrNull()

        val wind = kotlin.runCatching {
            this.periods.flatMap { it!!.windSpeed!! }.map { it?.toDoubleOrNull() }
        }.getOrNull()

        val gust = kotlin.runCatching {
            this.periods.flatMap { it!!.windGust!! }.map { it?.toDoubleOrNull() }
        }.getOrNull()

        val windd = kotlin.runCatching {
            this.periods.flatMap { it!!.windDirectionCardinal!! }.map { it?.trim()?.takeLast(2) }
        }.getOrNull()

        val weather = kotlin.runCatching {
            this.periods.flatMap { it!!.weather!! }.map { it?.trim()?.removeSuffix(" And") }
        }.getOrNull()

        val weatherimage = kotlin.runCatching {
            this.periods.flatMap { it!!.iconLink!! }
        }.getOrNull()

        // Past hours are skipped here rather than filtered out of unixTime, so every list above
        // keeps the index of its hour
        val rightNowCompareTime = Clock.System.now().plus(-1L, DateTimeUnit.HOUR)
        return unixTime?.mapIndexedNotNull { index, instant ->
            if (instant <= rightNowCompareTime) return@mapIndexedNotNull null
            val parsedLocalDateTimeAndTimeZone = unixTime.getOrNull(index)?.toLocalDateTimeAndTimeZone(
                TimeZone.of(creationDate!!.substring(19))
            )
            val isDaytime = parsedLocalDateTimeAndTimeZone?.isDaytime(
                latitude = location?.latitude?.toDoubleOrNull(),
                longitude = location?.longitude?.toDoubleOrNull()
            ) ?: (weatherimage?.getOrNull(index)?.substringAfterLast('/')?.startsWith('n') != true)
            HourlyForecast(
                epochSeconds = instant.epochSeconds,
                isDaytime = isDaytime,
                periodName = parsedLocalDateTimeAndTimeZone?.toHourlyForecastPeriodName() ?: "",
                temperature = temp?.getOrNull(index),
                humidity = humidity?.getOrNull(index),
                windSpeed = wind?.getOrNull(index),
                windGustSpeed = gust?.getOrNull(index),
                windDirectionCardinal = windd?.getOrNull(index),
                shortForecast = weather?.getOrNull(index)?.let {
                    if (isDaytime) {
                        it.replace("Clear", "Sunny").replace("clear", "sunny")
                    } else {
                        it.replace("Sunny", "Clear").replace("sunny", "clear")
                    }
                }
            )
        } ?: emptyList()
    }

val NwsOldWeatherHourly.asConditions: Conditions
    get() {
        val hourlyForecast = this.asHourlyForecasts.firstOrNull() ?: return Conditions.EMPTY
        val currentObservationZoneOffset = creationDate?.takeLast(6)?.let { TimeZone.of(it) } ?: TimeZone.UTC
        val parsedLocalDateTimeAndTimeZone = Instant.fromEpochSeconds(hourlyForecast.epochSeconds)
            .toLocalDateTimeAndTimeZone(currentObservationZoneOffset)
        val icoDateTime = Clock.System.now().toLocalDateTimeAndTimeZone(parsedLocalDateTimeAndTimeZone.timeZone)
        val latitude = location?.latitude?.toDoubleOrNull()
        val longitude = location?.longitude?.toDoubleOrNull()
        val sunrise: LocalDateTimeAndTimeZone?
        val sunset: LocalDateTimeAndTimeZone?
        if (latitude != null && longitude != null) {
            val sunsets = SunUtil.getSunriseSunset(icoDateTime, latitude, longitude)
            sunrise = sunsets.first
            sunset = sunsets.second
        } else {
            sunrise = null
            sunset = null
        }
        return Conditions(
            isDaytime = hourlyForecast.isDaytime,
            timestamp = try {
                parsedLocalDateTimeAndTimeZone.toInstantUtc().toString()
            } catch (e: Exception) {
                log.e(e, "Failed to parse old API hourly forecasts timestamp")
                null
            },
            stationId = null,
            temperature = hourlyForecast.temperature,
            weatherDescription = hourlyForecast.shortForecast?.removePrefix("Likely ")?.let { shortForecastTrim ->
                if (shortForecastTrim.contains("Chance")) "Cloudy" else shortForecastTrim
            },
            windSpeed = hourlyForecast.windSpeed,
            windGustSpeed = hourlyForecast.windGustSpeed,
            windDirectionDegree = WeatherUtil.getWindDirectionDegrees(hourlyForecast.windDirectionCardinal),
            dewPoint = hourlyForecast.temperature?.let { temperature ->
                hourlyForecast.humidity?.let { humidity ->
                    val temperatureCelsius = temperature.convert(
                        UnitOf.Temperature.Fahrenheit,
                        UnitOf.Temperature.Celsius
                    )
                    val dewpoint = temperatureCelsius - ((100 - humidity) / 5)
                    when {
                        dewpoint >= temperatureCelsius -> temperature
                        else -> dewpoint.convert(UnitOf.Temperature.Celsius, UnitOf.Temperature.Fahrenheit)
                    }
                }
            },
            humidity = hourlyForecast.humidity,
            pressure = null,
            visibility = null,
            sunrise = sunrise,
            sunset = sunset
        )
    }

val NwsForecast.asDailyForecasts: List<DailyForecast>
    get() = this.properties?.periods?.filterNotNull()?.map {
        val parsedLocalDateTimeAndTimeZone = it.startTime!!.toLocalDateTimeAndTimeZone()
        DailyForecast(
            epochSeconds = parsedLocalDateTimeAndTimeZone.toEpochSeconds(),
            isDaytime = it.isDaytime != false,
            periodName = parsedLocalDateTimeAndTimeZone.toDailyForecastPeriodName(),
            fullText = it.detailedForecast ?: "",
            shortText = it.shortForecast ?: "",
            temperature = it.temperature,
        )
    } ?: emptyList()

val NwsForecastHourly.asHourlyForecasts: List<HourlyForecast>
    get() = this.properties?.periods?.filterNotNull()?.map {
        val hourlyLocalDateTimeAndTimeZone = it.startTime!!.toLocalDateTimeAndTimeZone()
        val coordinate = this.geometry?.coordinates?.firstOrNull()?.firstOrNull()
        val isDaytime = hourlyLocalDateTimeAndTimeZone.isDaytime(
            latitude = coordinate?.getOrNull(1),
            longitude = coordinate?.getOrNull(0)
        ) ?: it.isDaytime ?: true

        HourlyForecast(
            epochSeconds = hourlyLocalDateTimeAndTimeZone.toEpochSeconds(),
            isDaytime = isDaytime,
            periodName = hourlyLocalDateTimeAndTimeZone.toHourlyForecastPeriodName(),
            temperature = it.temperature,
            humidity = null,
            windSpeed = it.windSpeed?.removeSuffix(" mph")?.toDoubleOrNull(),
            windGustSpeed = null,
            windDirectionCardinal = it.windDirection,
            shortForecast = it.shortForecast?.let { shortForecast ->
                when {
                    isDaytime -> { shortForecast.replace("Clear", "Sunny")
                        .replace("clear", "sunny") }
                    else -> { shortForecast.replace("Sunny", "Clear")
                        .replace("sunny", "clear") }
                }
            },
        )
    } ?: emptyList()

fun NwsObservationsLatest.toConditions(timeZone: TimeZone?): Conditions {
    val properties = this.properties ?: return Conditions.EMPTY
    val observedLocalDateTimeAndTimeZone = properties.timestamp!!.toLocalDateTimeAndTimeZone()
    val icoDateTime = timeZone?.let {
        Clock.System.now().toLocalDateTimeAndTimeZone(it)
    }
    val latitude = this.geometry?.coordinates?.getOrNull(1)
    val longitude = this.geometry?.coordinates?.getOrNull(0)
    val sunrise: LocalDateTimeAndTimeZone?
    val sunset: LocalDateTimeAndTimeZone?
    if (icoDateTime != null && latitude != null && longitude != null) {
        val sunriseSunset = SunUtil.getSunriseSunset(icoDateTime, latitude, longitude)
        sunrise = sunriseSunset.first
        sunset = sunriseSunset.second
    } else {
        sunrise = null
        sunset = null
    }
    val isDaytime = icoDateTime?.isDaytime(
        latitude = latitude,
        longitude = longitude
    ) ?: properties.icon?.contains("day", true) ?: true
    return Conditions(
        isDaytime = isDaytime,
        timestamp = observedLocalDateTimeAndTimeZone.toInstantUtc().toString(),
        stationId = properties.station?.substringAfterLast("/"),
        temperature = properties.temperature?.value?.toDouble()
            ?.convert(UnitOf.Temperature.Celsius, UnitOf.Temperature.Fahrenheit),
        weatherDescription = properties.textDescription?.lowercase()?.removeSuffix(" fog/mist")
            ?.removeSuffix(" and")?.let { textDescription ->
                when {
                    textDescription.contains("thunderstorm", true) -> { "thunderstorm" }
                    else -> { textDescription }
                }
            }?.let {
                if (it.isNotEmpty()) it.first().titlecase().plus(it.substring(1)) else it
            },
        windSpeed = properties.windSpeed?.value?.toDouble()?.let {
            when {
                properties.windSpeed?.unitCode != null && properties.windSpeed.unitCode.contains("km", ignoreCase = true) -> { (it / 3.6).convert(UnitOf.Speed.MetersPerSecond, UnitOf.Speed.MilesPerHour) }
                else -> { it.convert(UnitOf.Speed.MetersPerSecond, UnitOf.Speed.MilesPerHour) }
            }
        },
        windGustSpeed = properties.windGust?.value?.toDouble()?.let {
            when {
                properties.windGust?.unitCode != null && properties.windGust.unitCode.contains("km", ignoreCase = true) -> { (it / 3.6).convert(UnitOf.Speed.MetersPerSecond, UnitOf.Speed.MilesPerHour) }
                else -> { it.convert(UnitOf.Speed.MetersPerSecond, UnitOf.Speed.MilesPerHour) }
            }
        },
        windDirectionDegree = properties.windDirection?.value,
        dewPoint = properties.dewpoint?.value?.toDouble()
            ?.convert(UnitOf.Temperature.Celsius, UnitOf.Temperature.Fahrenheit),
        humidity = properties.relativeHumidity?.value,
        pressure = properties.barometricPressure?.value?.toDouble()
            ?.convert(UnitOf.Pressure.Pascals, UnitOf.Pressure.InchesOfMercury),
        visibility = properties.visibility?.value?.toDouble()?.let {
            when {
                properties.visibility?.unitCode != null && properties.visibility.unitCode.contains("km", ignoreCase = true) -> { (it * 1000).convert(UnitOf.Distance.Meters, UnitOf.Distance.Miles) }
                else -> { it.convert(UnitOf.Distance.Meters, UnitOf.Distance.Miles) }
            }
        },
        sunrise = sunrise,
        sunset = sunset
    )
}

val NwsOldWeather.asConditions: Conditions
    get() {
        val parsedLocalDateTimeAndTimeZone = parseOldCurrentObservationDate(
            year = this.creationDate!!.take(4).toInt(),
            observationDate = this.currentObservation!!.date!!.trim()
        )
        val icoDateTime = Clock.System.now().toLocalDateTimeAndTimeZone(
            parsedLocalDateTimeAndTimeZone.timeZone
        )
        val latitude = this.location?.latitude?.toDoubleOrNull()
        val longitude = this.location?.longitude?.toDoubleOrNull()
        val sunrise: LocalDateTimeAndTimeZone?
        val sunset: LocalDateTimeAndTimeZone?
        if (latitude != null && longitude != null) {
            val sunriseSunset = SunUtil.getSunriseSunset(icoDateTime, latitude, longitude)
            sunrise = sunriseSunset.first
            sunset = sunriseSunset.second
        } else {
            sunrise = null
            sunset = null
        }
        val wspd = this.currentObservation.winds?.trim()?.toDoubleOrNull()
        val wdir = this.currentObservation.windd?.trim()?.toDoubleOrNull()
        return Conditions(
            isDaytime = icoDateTime.isDaytime(latitude, longitude) ?: (this.currentObservation.weatherimage?.let { weatherimage -> !weatherimage.matches("(?i)^n.*png".toRegex()) } != false),
            timestamp = try {
                parsedLocalDateTimeAndTimeZone.toInstantUtc().toString()
            } catch (e: Exception) {
                log.e(e, "Failed to parse old API observations timestamp")
                null
            },
            stationId = this.currentObservation.id?.trim(),
            temperature = this.currentObservation.temp?.trim()?.toDoubleOrNull(),
            weatherDescription = this.currentObservation.weather?.trim()?.lowercase()?.removeSuffix(" fog/mist")
                ?.removeSuffix(" and")?.let { weather ->
                    when {
                        weather.contains("thunderstorm", true) -> { "thunderstorm" }
                        else -> { weather }
                    }
                }?.let {
                    if (it.isNotEmpty()) it.first().titlecase().plus(it.substring(1)) else it
                }?.let { weather ->
                    when {
                        weather.startsWith("NA") -> { null }
                        else -> weather.ifBlank { null }
                    }
                },
            windSpeed = if (wdir == null && wspd == 0.0) null else wspd,
            windGustSpeed = this.currentObservation.gust?.trim()?.toDoubleOrNull(),
            windDirectionDegree = wdir,
            dewPoint = this.currentObservation.dewp?.trim()?.toDoubleOrNull(),
            humidity = this.currentObservation.relh?.trim()?.toDoubleOrNull(),
            pressure = this.currentObservation.sLP?.trim()?.toDoubleOrNull(),
            visibility = this.currentObservation.visibility?.trim()?.toDoubleOrNull(),
            sunrise = sunrise,
            sunset = sunset
        )
    }

private fun parseOldCurrentObservationDate(year: Int, observationDate: String): LocalDateTimeAndTimeZone {
    val match = Regex("(?i)^(\\d{1,2}) ([a-z]+) (\\d{1,2}):(\\d{2}) (am|pm) ([a-z]{3,4})$")
        .find(observationDate)
        ?: throw IllegalStateException("Failed to parse datetime string '$observationDate'.")
    val groupValues = match.groupValues.drop(1)
    val day = groupValues[0]
    val month = groupValues[1]
    val hour = groupValues[2]
    val minute = groupValues[3]
    val amPm = groupValues[4]
    val zone = groupValues[5]
    val monthUppercase = month.uppercase()
    val monthInt = when {
        "JANUARY".contains(monthUppercase) -> 1
        "FEBRUARY".contains(monthUppercase) -> 2
        "MARCH".contains(monthUppercase) -> 3
        "APRIL".contains(monthUppercase) -> 4
        "MAY".contains(monthUppercase) -> 5
        "JUNE".contains(monthUppercase) -> 6
        "JULY".contains(monthUppercase) -> 7
        "AUGUST".contains(monthUppercase) -> 8
        "SEPTEMBER".contains(monthUppercase) -> 9
        "OCTOBER".contains(monthUppercase) -> 10
        "NOVEMBER".contains(monthUppercase) -> 11
        "DECEMBER".contains(monthUppercase) -> 12
        else -> throw IllegalStateException("Month '$month' is invalid")
    }
    val adjustedHour = when {
        "AM".contains(amPm.uppercase()) -> if (hour.toInt() == 12) 0 else hour.toInt()
        "PM".contains(amPm.uppercase()) && hour.toInt() < 12 -> hour.toInt() + 12
        else -> hour.toInt()
    }
    val dateTime = LocalDateTime(year, monthInt, day.toInt(), adjustedHour, minute.toInt(), 0, 0)
    val timeZoneAbbreviation = when (zone.uppercase()) {
        "AKST" -> "-09:00"
        "AKDT" -> "-08:00"
        "PST" -> "-08:00"
        "PDT" -> "-07:00"
        "MST" -> "-07:00"
        "MDT" -> "-06:00"
        "CST" -> "-06:00"
        "CDT" -> "-05:00"
        "EST" -> "-05:00"
        "EDT" -> "-04:00"
        "AST" -> "-04:00"
        "HST" -> "-10:00"
        "HAST" -> "-10:00"
        "HADT" -> "-09:00"
        "SDT" -> "-10:00"
        "SST" -> "-11:00"
        "CHST" -> "+10:00"
        else -> throw IllegalStateException("Zone '$zone' is invalid")
    }.let { TimeZone.of(it) }
    return LocalDateTimeAndTimeZone(
        localDateTime = dateTime,
        timeZone = timeZoneAbbreviation
    )
}

val NwsOldWeather.asDailyForecasts: List<DailyForecast>
    get() = this.time?.startValidTime?.filterNotNull()?.mapIndexed { index, startValidTime ->
        val startValidLocalDateTimeAndTimeZone = startValidTime.toLocalDateTimeAndTimeZone()
        val startPeriodName = this.time.startPeriodName?.getOrNull(index)
        DailyForecast(
            epochSeconds = startValidLocalDateTimeAndTimeZone.toEpochSeconds(),
            isDaytime = if (startPeriodName != null) {
                !startPeriodName.contains("night", true)
            } else {
                val latitude = this.location?.latitude?.toDoubleOrNull()
                val longitude = this.location?.longitude?.toDoubleOrNull()
                this.time.startValidTime.getOrNull(index)?.toLocalDateTimeAndTimeZone()
                    ?.isDaytime(latitude, longitude) ?: true
            },
            periodName = startValidLocalDateTimeAndTimeZone.toDailyForecastPeriodName(),
            fullText = this.data?.text?.getOrNull(index)?.trim()?.replace("  ", " ") ?: "",
            shortText = this.data?.weather?.getOrNull(index)?.trim() ?: "",
            temperature = this.data?.temperature?.getOrNull(index)?.toDoubleOrNull(),
        )
    } ?: emptyList()

val NwsProduct.asOutlook get() = Outlook(
    name = this.productName ?: "Unknown Outlook",
    text = this.productText.cleanNwsAlertsText()
)

val NwsOldHazards.asOutlooks: List<Outlook>
    get() = this.hazards?.filterNotNull()?.distinct()?.filterNot {
        it.isAlert()
    }?.map {
        Outlook(
            name = it.name ?: "Unknown Outlook",
            text = (it.text ?: "").cleanNwsAlertsText()
        )
    } ?: emptyList()
