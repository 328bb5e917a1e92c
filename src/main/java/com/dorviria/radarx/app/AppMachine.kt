package com.dorviria.radarx.app

import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.Right
import com.dorviria.radarx.domain.UnsupportedPlaceError
import com.dorviria.radarx.domain.entity.AppSettings
import com.dorviria.radarx.domain.entity.Forecast
import com.dorviria.radarx.domain.entity.Hazard
import com.dorviria.radarx.domain.entity.HourlyForecast
import com.dorviria.radarx.domain.entity.LocationAvailability
import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.Place
import com.dorviria.radarx.domain.entity.ZoomButtonsId
import com.dorviria.radarx.domain.log
import com.dorviria.radarx.domain.repository.DeviceRepository
import com.dorviria.radarx.domain.repository.InfoRepository
import com.dorviria.radarx.domain.repository.MapRepository
import com.dorviria.radarx.domain.repository.PlacesRepository
import com.dorviria.radarx.domain.repository.PurchaseRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

/**
 * Turns each AppInput into a flow of AppEffect. Settings edits read a fresh copy from
 * deviceRepository and write the whole object back, rather than editing state.settings.
 */
class AppMachine(
    private val deviceRepository: DeviceRepository,
    private val placesRepository: PlacesRepository,
    private val infoRepository: InfoRepository,
    private val mapRepository: MapRepository,
    private val purchaseRepository: PurchaseRepository,
    initialState: AppState = AppState.DEFAULT
) : Machine<AppInput, AppOutput, AppState, AppEffect>(initialState) {

    // Scopes of running loads, cancelled before a newer load of the same kind starts.
    private var infoScope: CoroutineScope? = null
    private var coordsScope: CoroutineScope? = null
    private var alertsScope: CoroutineScope? = null

    /**
     * Set to true by MapInput.LocateClick before a coordinates load.
     */
    private var isForceUpdateCoords = false

    private fun closeAlerts(): Flow<AppEffect> = update {
        closeAlertsAction()
    }

    private fun closeDrawer(): Flow<AppEffect> = update {
        closeDrawerAction()
    }

    private fun closeHazard(): Flow<AppEffect> = update {
        closeHazardAction()
    }

    private fun closeHourlyForecast(): Flow<AppEffect> = update {
        closeHourlyForecastAction()
    }

    private fun closeInfo(): Flow<AppEffect> = update {
        closeInfoAction()
    }

    private fun closeSearch(): Flow<AppEffect> = update {
        emit(clearSearchResults(machine = this@AppMachine))
        emit(closeSearchFinished())
    }

    private fun closeSettings(): Flow<AppEffect> = update {
        closeSettingsAction()
    }

    private fun deletePlaceAndSave(place: Place): Flow<AppEffect> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(deletePlaceFailed(error = appSettings.value))
            }

            is Right -> {
                // minus drops only the first equal place. An absent place leaves the list
                // unchanged, but the settings are still saved and reloaded.
                val newPlaces = appSettings.value.places.minus(place)
                val newAppSettings = appSettings.value.copy(places = newPlaces)
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }
    }

    private fun loadAlertGeoJson(
        isEnabled: Boolean = false
    ): Flow<AppEffect> = update {
        loadAlertGeoJsonAction(isEnabled = isEnabled)
    }

    /**
     * If reading settings fails, settings is null. The location-settings and review steps are then
     * skipped, and every map layer flag below is false.
     */
    private fun loadAll(locationAvailability: LocationAvailability): Flow<AppEffect> = update {
        val settings = when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(loadAllSettingsFailed(error = appSettings.value))
                null
            }

            is Right -> {
                emit(loadAllSettingsLoaded(machine = this@AppMachine, appSettings = appSettings.value))
                appSettings.value
            }
        }

        // These two run in sequence before the merged loads start, so their effects come first.
        if (settings != null) {
            openLocationSettingsIfNeeded(
                availability = locationAvailability,
                appSettings = settings
            ).collect {
                emit(it)
            }

            openReviewIfNeeded(appSettings = settings).collect {
                emit(it)
            }
        }

        val loadSettingsAndCoordsFlow = loadSettingsAndCoordsAndInfo(
            locationAvailability = locationAvailability,
            appSettings = settings
        )

        val loadMapDataFlow = loadMapData(
            warnings = settings?.isWarningEnabled == true,
            clouds = settings?.isCloudEnabled == true,
            metar = settings?.isMetarEnabled == true
        )

        // After the settings step, load the settings, coordinates and weather info together
        // with the map data (alerts, radar and cloud times, metar observations).
        merge(loadSettingsAndCoordsFlow, loadMapDataFlow).collect {
            emit(it)
        }
    }

    private fun loadAppSettings(): Flow<AppEffect> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(loadAppSettingsFailed(error = appSettings.value))
            }

            is Right -> {
                emit(loadAppSettingsLoaded(machine = this@AppMachine, appSettings = appSettings.value))
            }
        }
    }

    private fun loadCloudTimes(
        isEnabled: Boolean = false
    ): Flow<AppEffect> = update {
        loadCloudTimesAction(isEnabled = isEnabled)
    }

    private fun loadMapData(
        warnings: Boolean = false,
        clouds: Boolean = false,
        metar: Boolean = false
    ): Flow<AppEffect> {
        // The four loads run concurrently through merge, and their effects interleave in
        // completion order. onStart emits the started effect before any of them begins. With the
        // default flags, radar times still load while the other three get isEnabled = false.
        return merge(
            loadAlertGeoJson(isEnabled = warnings),
            loadRadarTimes(),
            loadCloudTimes(isEnabled = clouds),
            loadMetarGeoJson(isEnabled = metar)
        ).onStart { emit(loadMapDataStarted(machine = this@AppMachine)) }
    }

    private fun loadMetarGeoJson(
        isEnabled: Boolean = false
    ): Flow<AppEffect> = update {
        loadMetarGeoJsonAction(isEnabled = isEnabled)
    }

    private fun loadPlaceAndWeatherInfo(place: Place): Flow<AppEffect> = update {
        // Cancel the previous load before starting a new one in its own scope.
        infoScope?.cancel()
        // The scope is stored so a later call can cancel it. The cancelled call's
        // CancellationException is caught here, so its flow ends quietly instead of propagating.
        try {
            coroutineScope {
                infoScope = this
                loadPlaceAndWeatherInfoStep(machine = this@AppMachine, place = place).collect {
                    emit(it)
                }
            }
        } catch (e: CancellationException) { }
    }

    private fun loadPlaceName(coords: Place.Coords): Flow<AppEffect> = update {
        emit(loadPlaceNameStarted(machine = this@AppMachine))

        when (val placeName = placesRepository.getPlaceName(coordinates = coords)) {
            is Left -> {
                // Logs the repository exception, or wraps the message in a new Exception when none
                // is attached.
                placeName.value.apply { log.e(exception ?: Exception("Place name error: $message")) }
                emit(loadPlaceNameFailed(machine = this@AppMachine, coords = coords))
            }

            is Right -> {
                emit(loadPlaceNameLoaded(machine = this@AppMachine, coords = coords, name = placeName.value))
            }
        }

        // Emitted after both the failure and success outcomes.
        emit(loadPlaceNameDone(machine = this@AppMachine))
    }

    private fun loadRadarTimes(): Flow<AppEffect> = update {
        emit(loadRadarTimesStarted(machine = this@AppMachine))

        when (val radarLayerTimes = mapRepository.getRadarLayerTimes()) {
            is Left -> {
                // Only the failure path emits the done effect. Success emits only the loaded one.
                emit(loadRadarTimesFailed(machine = this@AppMachine))
                emit(loadRadarTimesDone())
            }

            is Right -> {
                emit(loadRadarTimesLoaded(machine = this@AppMachine, radarLayerTimes = radarLayerTimes.value))
            }
        }
    }

    private fun loadResults(sequence: CharSequence): Flow<AppEffect> = update {
        loadResultsAction(sequence = sequence)
    }

    private fun loadSettingsAndCoordsAndInfo(
        locationAvailability: LocationAvailability,
        appSettings: AppSettings? = null
    ): Flow<AppEffect> = update {
        loadSettingsAndCoordsAndInfoAction(
            appSettings = appSettings,
            locationAvailability = locationAvailability
        )
    }

    private fun loadWeatherInfo(coords: Place.Coords): Flow<AppEffect> = update {
        emit(weatherLoadingStarted(machine = this@AppMachine))

        when (val weatherInfo = infoRepository.getWeatherInfo(coordinates = coords)) {
            is Left -> {
                emit(weatherLoadFailed(machine = this@AppMachine))

                // If the weather info fails to load, check whether the place is unsupported.
                when (val forecastFallback = placesRepository.getPlaceName(coordinates = coords)) {
                    is Left if (forecastFallback.value is UnsupportedPlaceError) -> {
                        emit(unsupportedPlaceWeather(forecastFallback.value))
                    }

                    else -> emit(weatherFallbackDone())
                }
            }

            is Right -> {
                // Names the sections that failed. Only four can be added: conditions, alerts,
                // outlooks and daily forecasts. A failed hourly list adds nothing here.
                val errors = mutableListOf<String>()

                when (val conditions = weatherInfo.value.conditions) {
                    is Left -> {
                        errors.add("conditions")
                        emit(conditionsFailed(machine = this@AppMachine))
                    }

                    is Right -> {
                        emit(conditionsLoaded(machine = this@AppMachine, conditions = conditions.value))
                    }
                }

                when (val alerts = weatherInfo.value.alertList) {
                    is Left -> {
                        errors.add("alerts")
                        emit(alertsFailed(machine = this@AppMachine))
                    }

                    is Right -> {
                        emit(alertsLoaded(machine = this@AppMachine, alerts = alerts.value))
                    }
                }

                when (val outlooks = weatherInfo.value.outlookList) {
                    is Left -> {
                        errors.add("outlooks")
                        emit(outlooksFailed(machine = this@AppMachine))
                    }

                    is Right -> {
                        emit(outlooksLoaded(machine = this@AppMachine, outlooks = outlooks.value))
                    }
                }

                when (val dailyForecasts = weatherInfo.value.dailyForecastList) {
                    is Left -> {
                        errors.add("daily forecasts")
                        emit(dailyFailed(machine = this@AppMachine))
                    }

                    is Right -> {
                        when (val hourlyForecasts = weatherInfo.value.hourlyForecastList) {
                            is Left -> {
                                // An hourly failure keeps the daily list, giving each day an empty
                                // hourly list, and adds nothing to errors.
                                emit(dailyForecastsWithoutHourly(
                                    machine = this@AppMachine,
                                    dailyForecasts = dailyForecasts.value.map { dailyForecast ->
                                        Forecast(
                                            dailyForecast = dailyForecast,
                                            hourlyForecasts = emptyList()
                                        )
                                    }
                                ))
                            }

                            is Right -> {
                                // Subdivide the collected hourly forecasts into daily forecast groups.
                                val firstDay = dailyForecasts.value.iterator()
                                // Each daily forecast is paired with the hourly entries whose
                                // epochSeconds lie in [that day, next day). A day gets a chunk
                                // only when another day follows it. So N daily forecasts give N-1
                                // chunks, and an empty or one-element list gives none. Example:
                                // days at 0, 86400 and 172800 give two chunks, covering 0 to 86399
                                // and 86400 to 172799. Hourly entries outside those ranges are
                                // dropped.
                                val chunks = mutableListOf<Forecast>()

                                if (firstDay.hasNext()) {
                                    var lastDay = firstDay.next()

                                    while (firstDay.hasNext()) {
                                        val nextDay = firstDay.next()
                                        val chunk = mutableListOf<HourlyForecast>()

                                        // The whole hourly list is scanned for every day, so
                                        // hourly order does not matter. The cost is days times
                                        // hours.
                                        hourlyForecasts.value.forEach {
                                            if (it.epochSeconds >= lastDay.epochSeconds
                                                && it.epochSeconds < nextDay.epochSeconds) {
                                                chunk.add(it)
                                            }
                                        }

                                        chunks.add(Forecast(lastDay, chunk))

                                        lastDay = nextDay
                                    }
                                }

                                emit(dailyForecastsLoaded(machine = this@AppMachine, dailyForecasts = chunks))
                            }
                        }
                    }
                }

                // 4 equals the number of sections that can add an error, so this branch means
                // every section failed.
                if (errors.size == 4) {
                    emit(allWeatherFailed())

                    // When online, check whether the place itself is unsupported.
                    if (deviceRepository.isInternetConnected()) {
                        when (val forecastFallback = placesRepository.getPlaceName(coordinates = coords)) {
                            is Left if (forecastFallback.value is UnsupportedPlaceError) -> {
                                // Each fallback outcome waits 2000 ms before its effect.
                                delay(2000)
                                emit(placeLookupFailed(forecastFallback.value))
                            }

                            else -> {
                                delay(2000)
                                emit(weatherLoadFallbackEnded())
                            }
                        }
                    } else {
                        delay(2000)
                        emit(offlineWeather())
                    }
                } else if (errors.isNotEmpty()) {
                    emit(partialWeatherFailed(errorMessages = errors))

                    // Check whether the place itself is unsupported.
                    when (val forecastFallback = placesRepository.getPlaceName(coordinates = coords)) {
                        is Left if (forecastFallback.value is UnsupportedPlaceError) -> {
                            delay(2000)
                            emit(placeLookupUnsupported(forecastFallback.value))
                        }

                        else -> {
                            delay(2000)
                            emit(weatherLoadEnded())
                        }
                    }
                }
            }
        }
    }

    private fun movePlaceDownAndSave(place: Place): Flow<AppEffect> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(movePlaceDownFailed(error = appSettings.value))
            }

            is Right -> {
                val newPlaces = appSettings.value.places.toMutableList()
                // The place must be in the list. Otherwise indexOf returns -1 and removeAt(-1)
                // throws IndexOutOfBoundsException.
                val currentIndex = appSettings.value.places.indexOf(place)
                newPlaces.removeAt(currentIndex)
                // minOf keeps the last place last. With [A, B, C], moving B removes it to give [A,
                // C], then inserts at min(2, 2) = 2, giving [A, C, B]. Moving C re-inserts at
                // min(2, 3) = 2, leaving the order unchanged.
                newPlaces.add(
                    minOf(newPlaces.size, currentIndex + 1),
                    place
                )
                val newAppSettings = appSettings.value.copy(places = newPlaces)
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }
    }

    private fun movePlaceToTopAndSave(place: Place): Flow<AppEffect> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(movePlaceToTopFailed(error = appSettings.value))
            }

            is Right -> {
                // Removes the first equal entry and puts place in front. A place not yet saved is
                // added at the top, so the list grows by one.
                val newPlaces = listOf(place) + appSettings.value.places.minus(place)
                val newAppSettings = appSettings.value.copy(places = newPlaces)
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }
    }

    private fun movePlaceUpAndSave(place: Place): Flow<AppEffect> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(movePlaceUpFailed(error = appSettings.value))
            }

            is Right -> {
                val newPlaces = appSettings.value.places.toMutableList()
                // The place must be in the list. Otherwise indexOf returns -1 and removeAt(-1)
                // throws IndexOutOfBoundsException.
                val currentIndex = appSettings.value.places.indexOf(place)
                newPlaces.removeAt(currentIndex)
                // maxOf keeps the first place first. With [A, B, C], moving B inserts at 0, giving
                // [B, A, C]. Moving A inserts at max(0, -1) = 0, leaving it unchanged.
                newPlaces.add(
                    maxOf(0, currentIndex - 1),
                    place
                )
                val newAppSettings = appSettings.value.copy(places = newPlaces)
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }
    }

    private fun openAlertsLoadAlertsForCoords(
        coords: Place.Coords,
        alertNames: List<String>
    ): Flow<AppEffect> = update {
        // Same cancel-then-replace pattern as loadPlaceAndWeatherInfo, keyed on alertsScope, so a
        // newer alert polygon load cancels the running one.
        alertsScope?.cancel()
        try {
            coroutineScope {
                alertsScope = this
                openAlertsLoadAlertsStep(
                    machine = this@AppMachine,
                    coords = coords,
                    alertNames = alertNames
                ).collect {
                    emit(it)
                }
            }
        } catch (e: CancellationException) { }
    }

    private fun openAppStore(): Flow<AppEffect> = update {
        openAppStoreAction()
    }

    private fun openDrawer(): Flow<AppEffect> = update {
        openDrawerAction()
    }

    private fun openHazard(hazard: Hazard): Flow<AppEffect> = update {
        emit(openHazardStarted(machine = this@AppMachine, hazard = hazard))
        emit(openHazardDone())
    }

    private fun openHourlyForecast(forecast: Forecast): Flow<AppEffect> = update {
        openHourlyForecastAction(forecast = forecast)
    }

    private fun openInfo(): Flow<AppEffect> = update {
        openInfoAction()
    }

    private fun openLegend(): Flow<AppEffect> = update {
        openLegendAction()
    }

    private fun openLocationSettingsIfNeeded(
        availability: LocationAvailability,
        appSettings: AppSettings
    ): Flow<AppEffect> = update {
        openLocationSettingsAction(
            appSettings = appSettings,
            availability = availability
        )
    }

    private fun openMail(subject: String, body: String): Flow<AppEffect> = update {
        openMailAction(subject = subject, body = body)
    }

    private fun openPurchase(): Flow<AppEffect> = update {
        when (val productJson = purchaseRepository.getProductJsonString(productId = "remove_ads_1")) {
            is Left -> {
                val failure = productJson.value

                emit(openPurchaseFailed(error = failure))

                log.e(failure.exception, failure.message)
            }

            is Right -> {
                emit(openPurchaseLoaded(json = productJson.value))
            }
        }
    }

    private fun openReviewIfNeeded(appSettings: AppSettings): Flow<AppEffect> = update {
        openReviewAction(appSettings = appSettings)
    }

    private fun openSearch(): Flow<AppEffect> = update {
        openSearchAction()
    }

    private fun openSettings(): Flow<AppEffect> = update {
        openSettingsAction()
    }

    private fun openShare(fileUri: String): Flow<AppEffect> = update {
        openShareAction(fileUri = fileUri)
    }

    private fun openUrl(url: String): Flow<AppEffect> = update {
        openUrlAction(url = url)
    }

    /**
     * Without a current place, this falls back to requesting location permission instead of
     * loading anything.
     */
    private fun refreshAll(): Flow<AppEffect> = update {
        // Existing coordinates are used if they are available.
        state.place?.let { place ->
            setCoordsAndLoadMapDataAndPlaceAndWeatherInfo(place).collect {
                emit(it)
            }
        } ?: requestLocationPermission().collect {
            emit(it)
        }
    }

    /**
     * Both flows run concurrently, so the drawer closes without waiting for the refresh.
     */
    private fun refreshAllAndCloseDrawer(): Flow<AppEffect> = merge(
        refreshAll(),
        closeDrawer()
    )

    private fun requestLocationAndShowOrRemoveAds(): Flow<AppEffect> = merge(
        requestLocationPermission(),
        updateIsRemoveAdsPurchased()
    )

    private fun requestLocationPermission(): Flow<AppEffect> = update {
        requestLocationPermissionAction()
    }

    private fun saveAppSettings(appSettings: AppSettings): Flow<AppEffect> = update {
        // Settings are written first and then read back through loadAppSettings, so state reflects
        // what the repository holds after the write.
        deviceRepository.setSettings(appSettings)
        loadAppSettings().collect {
            emit(it)
        }
    }

    private fun saveCurrentLocation(): Flow<AppEffect> = update {
        // Only a place with a non-blank name is saved. Unnamed places return with no effect.
        state.place?.let { place ->
            val name = place.name ?: return@update
            if (name.value.isNullOrBlank()) return@update

            // Compares by name only, the same test savePlaceToAppSettings uses. That method would
            // return silently on a duplicate; this branch reports it instead.
            if (state.settings?.places?.map { it.name }?.contains(place.name) == true) {
                emit(placeAlreadySaved(updatedPlace = place))
            } else {
                savePlaceToAppSettings(place = place).collect {
                    emit(it)
                }
                // Emitted after the save flow completes, even when reading settings failed.
                emit(currentLocationSaved(updatedPlace = place))
            }
        }
    }

    private fun saveLastCoords(coords: Place.Coords): Flow<AppEffect> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(saveLastCoordsFailed(error = appSettings.value))
            }

            is Right -> {
                val newAppSettings = appSettings.value.copy(lastCoords = coords)
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }
    }

    private fun savePlaceLoadInfoCloseSearchCloseDrawer(name: Place.Name): Flow<AppEffect> = update {
        // Search and drawer are closed before the place lookup starts.
        closeSearch().collect { emit(it) }
        closeDrawer().collect { emit(it) }

        // On lookup failure selectedPlace stays Place.DEFAULT, and that place is still saved and
        // loaded below.
        var selectedPlace = Place.DEFAULT

        // Load the place coordinates.
        when (val place = placesRepository.getPlace(name = name.value)) {
            is Left -> {
                emit(placeLookupError(failure = place.value))
            }

            is Right -> {
                selectedPlace = place.value
                emit(placeResolved(machine = this@AppMachine, place = selectedPlace))
            }
        }

        emit(placeSelected(machine = this@AppMachine))

        savePlaceToAppSettings(place = selectedPlace).collect {
            emit(it)
        }

        setCoordsAndLoadPlaceAndWeatherInfo(place = selectedPlace).collect {
            emit(it)
        }
    }

    /**
     * Returns without saving or emitting when a saved place already has the same name.
     */
    private fun savePlaceToAppSettings(place: Place): Flow<AppEffect> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(savePlaceFailed(error = appSettings.value))
            }

            is Right -> {
                // Duplicates cannot be added.
                if (appSettings.value.places.any { it.name == place.name }) return@update

                val newPlaces = appSettings.value.places.plus(place)
                val newAppSettings = appSettings.value.copy(places = newPlaces)
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }
    }

    /**
     * Runs concurrently with loadMapData() using default flags, so only radar times are requested
     * as enabled.
     */
    private fun setCoordsAndLoadMapDataAndPlaceAndWeatherInfo(place: Place): Flow<AppEffect> {
        return merge(
            setCoordsAndLoadPlaceAndWeatherInfo(place = place),
            loadMapData()
        )
    }

    private fun setCoordsAndLoadPlaceAndWeatherInfo(place: Place): Flow<AppEffect> = update {
        // Last coordinates are saved first, so setCoordsFromSettings can fall back to them on a
        // later start even if the place load below is cancelled.
        saveLastCoords(coords = place.coords).collect {
            emit(it)
        }

        emit(coordsSaved(machine = this@AppMachine, place = place))

        loadPlaceAndWeatherInfo(place = place).collect {
            emit(it)
        }
    }

    private fun setCoordsAndLoadPlaceAndWeatherInfoAndCloseDrawer(place: Place): Flow<AppEffect> = update {
        coordsScope?.cancel()

        closeDrawer().collect {
            emit(it)
        }

        setCoordsAndLoadPlaceAndWeatherInfo(place = place).collect {
            emit(it)
        }
    }

    private fun setCoordsFromSettings(appSettings: AppSettings?): Flow<AppEffect> = update {
        // Notify when the location is unavailable.
        if (!state.isLocationAvailable) emit(locationUnavailable())

        // Prefer the top saved place, then the last coordinates, then the default place.
        val lastCoords = appSettings?.lastCoords

        // With saved places, the first one is used regardless of lastCoords.
        if (appSettings?.places?.isNotEmpty() == true) {
            setCoordsAndLoadPlaceAndWeatherInfo(place = appSettings.places.first()).collect {
                emit(it)
            }
        } else if (lastCoords != null) {
            setCoordsAndLoadPlaceAndWeatherInfo(place = Place(coords = lastCoords, name = null)).collect {
                emit(it)
            }
        } else {
            // With neither saved places nor last coordinates, the drawer is opened alongside
            // loading the default place.
            openDrawer().collect {
                emit(it)
            }

            setCoordsAndLoadPlaceAndWeatherInfo(place = Place.DEFAULT).collect {
                emit(it)
            }
        }

        // Emitted after whichever branch ran.
        emit(coordsFromSettingsDone(machine = this@AppMachine))
    }

    private fun setEnabledMap(id: MapId): Flow<AppEffect> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(setEnabledMapFailed(error = appSettings.value))
            }

            is Right -> {
                val newAppSettings = appSettings.value.copy(enabledMap = id)
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }
    }

    private fun setEnabledZoomButtons(id: ZoomButtonsId): Flow<AppEffect> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(setEnabledZoomButtonsFailed(error = appSettings.value))
            }

            is Right -> {
                val newAppSettings = appSettings.value.copy(enabledZoomButtons = id)
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }
    }

    private fun setTopSavedLocationDefault(isDefault: Boolean): Flow<AppEffect> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(setTopSavedLocationFailed(error = appSettings.value))
            }

            is Right -> {
                val newAppSettings = appSettings.value.copy(isTopSavedLocationDefault = isDefault)
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }
    }

    private fun toggleAnimation(): Flow<AppEffect> = update {
        emit(toggleAnimationStarted(machine = this@AppMachine))
    }

    private fun toggleIsCloudsEnabled(): Flow<AppEffect> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(toggleCloudsFailed(error = appSettings.value))
                // Returning here also skips the layer load below.
                return@update
            }

            is Right -> {
                val newAppSettings = appSettings.value.copy(
                    isCloudEnabled = !appSettings.value.isCloudEnabled
                )
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }

        // Load the layer data if none is loaded yet.
        if (state.cloudTimes.isEmpty()) {
            // loadMapData(clouds = true) also reloads radar times and passes false for the other
            // layers.
            loadMapData(clouds = true).collect {
                emit(it)
            }
        }
    }

    private fun toggleIsRadarEnabled(forceEnable: Boolean = false): Flow<AppEffect> = update {
        emit(toggleRadarStarted(machine = this@AppMachine, forceEnable = forceEnable))
    }

    private fun toggleIsTemperaturesEnabled(): Flow<AppEffect> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(toggleTemperaturesFailed(error = appSettings.value))
                return@update
            }

            is Right -> {
                val newAppSettings = appSettings.value.copy(
                    isMetarEnabled = !appSettings.value.isMetarEnabled
                )
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }

        // Load the layer data if none is loaded yet.
        if (state.metarGeoJson.isEmpty()) {
            loadMapData(metar = true).collect {
                emit(it)
            }
        }
    }

    private fun toggleIsWarningsEnabled(): Flow<AppEffect> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(toggleWarningsFailed(error = appSettings.value))
                return@update
            }

            is Right -> {
                val newAppSettings = appSettings.value.copy(
                    isWarningEnabled = !appSettings.value.isWarningEnabled
                )
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }

        // Load the layer data if none is loaded yet.
        if (state.alertGeoJson.isEmpty()) {
            loadMapData(warnings = true).collect {
                emit(it)
            }
        }
    }

    private fun toggleIsWatchesEnabled(): Flow<AppEffect> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(toggleWatchesFailed(error = appSettings.value))
                return@update
            }

            is Right -> {
                val newAppSettings = appSettings.value.copy(
                    isWatchEnabled = !appSettings.value.isWatchEnabled
                )
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }

        // Load the layer data if none is loaded yet.
        if (state.alertGeoJson.isEmpty()) {
            // Watches share alertGeoJson with warnings, so the warnings load is reused for them.
            loadMapData(warnings = true).collect {
                emit(it)
            }
        }
    }

    private fun updateIsRemoveAdsPurchased(
        isPurchased: Boolean = false
    ): Flow<AppEffect> = update {
        updateRemoveAdsAction(isPurchased = isPurchased)
    }

    private fun zoomIn(): Flow<AppEffect> = update {
        zoomInAction()
    }

    private fun zoomOut(): Flow<AppEffect> = update {
        zoomOutAction()
    }

    override fun process(input: AppInput): Flow<AppEffect> = when (input) {
        MainInput.Start -> requestLocationAndShowOrRemoveAds()
        MainInput.RemoveAdsPurchase -> updateIsRemoveAdsPurchased(isPurchased = true)
        is MainInput.LocationPermissionResult -> loadAll(
            locationAvailability = input.locationAvailability
        )
        MapInput.Resume -> toggleIsRadarEnabled(forceEnable = true)
        MapInput.WarningsToggle -> toggleIsWarningsEnabled()
        MapInput.WatchesToggle -> toggleIsWatchesEnabled()
        MapInput.RadarToggle -> toggleIsRadarEnabled()
        MapInput.CloudsToggle -> toggleIsCloudsEnabled()
        MapInput.TemperaturesToggle -> toggleIsTemperaturesEnabled()
        MapInput.LegendClick -> openLegend()
        MapInput.RefreshClick -> refreshAllAndCloseDrawer()
        MapInput.LocateClick -> {
            // Force the coordinates to be updated from the device location.
            isForceUpdateCoords = true

            // Passes no settings and a fixed PermissionNotGranted availability.
            // isForceUpdateCoords is set just above, before this load is built.
            loadSettingsAndCoordsAndInfo(
                locationAvailability = LocationAvailability.Enabled.PermissionNotGranted
            )
        }
        is MapInput.ShareClick -> openShare(fileUri = input.fileUri)
        MapInput.SettingsClick -> openSettings()
        MapInput.RemoveAdsClick -> openPurchase()
        MapInput.AnimateClick -> toggleAnimation()
        is MapInput.AlertClick -> openHazard(hazard = input.alert)
        is MapInput.MapLongClick -> {
            setCoordsAndLoadPlaceAndWeatherInfo(Place(coords = input.coords, name = null))
        }
        is MapInput.AlertPolygonClick -> {
            openAlertsLoadAlertsForCoords(
                coords = input.coords,
                alertNames = input.alertNames
            )
        }
        MapInput.NavigationClick -> openDrawer()
        MapInput.LocationClick -> saveCurrentLocation()
        MapInput.InfoClick -> openInfo()
        MapInput.ZoomInClick -> zoomIn()
        MapInput.ZoomOutClick -> zoomOut()
        AlertsInput.BackClick -> closeAlerts()
        SettingsInput.BackClick -> closeSettings()
        SettingsInput.SatelliteMapCheck -> setEnabledMap(id = MapId.SATELLITE)
        SettingsInput.BasicMapCheck -> setEnabledMap(id = MapId.BASIC)
        SettingsInput.ClassicMapCheck -> setEnabledMap(id = MapId.CLASSIC)
        SettingsInput.ClassicLightMapCheck -> setEnabledMap(id = MapId.CLASSIC_LIGHT)
        SettingsInput.NoZoomButtonsCheck -> setEnabledZoomButtons(id = ZoomButtonsId.NONE)
        SettingsInput.LeftZoomButtonsCheck -> setEnabledZoomButtons(id = ZoomButtonsId.LEFT)
        SettingsInput.RightZoomButtonsCheck -> setEnabledZoomButtons(id = ZoomButtonsId.RIGHT)
        // CurrentLocationCheck stores false and TopSavedLocationCheck stores true in the same
        // isTopSavedLocationDefault flag.
        SettingsInput.CurrentLocationCheck -> setTopSavedLocationDefault(isDefault = false)
        SettingsInput.TopSavedLocationCheck -> setTopSavedLocationDefault(isDefault = true)
        SettingsInput.RateClick -> openAppStore()
        is SettingsInput.ContactClick -> openMail(
            subject = "mail@radar-app.example",
            body = "RadarX ${input.versionName} (${input.deviceName})"
        )
        SettingsInput.PrivacyClick -> openUrl(
            url = "https://radar-app.example/privacypolicy.html"
        )
        is SettingsInput.NoticesClick -> openUrl(url = "file:///android_asset/legalnotices.html")
        InfoInput.BackClick -> closeInfo()
        is InfoInput.HazardClick -> openHazard(hazard = input.hazard)
        is InfoInput.HourlyForecastClick -> openHourlyForecast(input.forecast)
        HazardInput.BackClick -> closeHazard()
        HourlyForecastInput.BackClick -> closeHourlyForecast()
        PlacesInput.NoSavedPlacesClick -> openSearch()
        is PlacesInput.PlaceClick -> setCoordsAndLoadPlaceAndWeatherInfoAndCloseDrawer(
            place = input.place
        )
        is PlacesInput.PlaceTop -> movePlaceToTopAndSave(place = input.place)
        is PlacesInput.PlaceUp -> movePlaceUpAndSave(place = input.place)
        is PlacesInput.PlaceDown -> movePlaceDownAndSave(place = input.place)
        is PlacesInput.PlaceDelete -> deletePlaceAndSave(place = input.place)
        PlacesInput.BackClick -> closeSearch()
        is PlacesInput.QueryTextChange -> loadResults(sequence = input.query)
        is PlacesInput.ResultClick -> savePlaceLoadInfoCloseSearchCloseDrawer(name = input.result)
        PlacesInput.CloseSearchClick -> closeSearch()
        // Any drawer state change closes search.
        PlacesInput.DrawerStateChange -> closeSearch()
    }
}
