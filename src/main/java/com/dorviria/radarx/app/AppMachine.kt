/*
 * AppMachine turns each AppInput into a flow of output producers. Each input maps to one small
 * step, and most steps wrap their work in the update builder and emit outputs as they go. Settings
 * changes follow one pattern: read the settings from deviceRepository, emit a step-specific error
 * on Left, otherwise copy them with one field changed and pass them to saveAppSettings, which
 * writes them, re-reads them and emits the result. Start asks for location permission and the
 * remove-ads state together. LocationPermissionResult then runs loadAll, which applies the
 * settings, runs the location-settings and review prompts one after the other, and then loads
 * coordinates, weather info and map layers concurrently. Steps share the machine's state, the
 * three load scopes and the isForceUpdateCoords flag.
 */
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

/**
 * Holds the five repositories the steps read and write, and starts from initialState, which is
 * AppState.DEFAULT unless another state is given. Many steps pass the machine itself to helper
 * actions (machine = this@AppMachine), and the repositories, scopes and flag are internal, so
 * those helpers can reach them through it.
 */
class AppMachine(
    internal val deviceRepository: DeviceRepository,
    internal val placesRepository: PlacesRepository,
    internal val infoRepository: InfoRepository,
    internal val mapRepository: MapRepository,
    internal val purchaseRepository: PurchaseRepository,
    initialState: AppState = AppState.DEFAULT
) : Machine<AppInput, AppOutput, AppState, AppEffect>(initialState) {

    // Scopes of running loads, cancelled before a newer load of the same kind starts.
    internal var infoScope: CoroutineScope? = null
    /**
     * setCoordsAndLoadPlaceAndWeatherInfoAndCloseDrawer cancels this scope before a clicked place
     * is loaded. It is not set back to null after the cancel.
     */
    internal var coordsScope: CoroutineScope? = null
    internal var alertsScope: CoroutineScope? = null

    /**
     * process sets this to true on LocateClick just before it starts loadSettingsAndCoordsAndInfo.
     * Because it is a field and not an argument, it stays true until other code clears it.
     */
    internal var isForceUpdateCoords = false

    /**
     * The close steps from here down run one action inside update and read no repository.
     */
    private fun closeAlerts(): Flow<() -> AppOutput> = update {
        closeAlertsAction()
    }

    internal fun closeDrawer(): Flow<() -> AppOutput> = update {
        closeDrawerAction()
    }

    private fun closeHazard(): Flow<() -> AppOutput> = update {
        closeHazardAction()
    }

    private fun closeHourlyForecast(): Flow<() -> AppOutput> = update {
        closeHourlyForecastAction()
    }

    private fun closeInfo(): Flow<() -> AppOutput> = update {
        closeInfoAction()
    }

    internal fun closeSearch(): Flow<() -> AppOutput> = update {
        // closeSearch is the only close step that hands the machine to its action.
        closeSearchAction(machine = this@AppMachine)
    }

    private fun closeSettings(): Flow<() -> AppOutput> = update {
        closeSettingsAction()
    }

    /**
     * List.minus drops only the first element equal to place. If place is not saved, the list
     * stays the same, but the settings are still written and ApplySettingsOutput is still emitted.
     * A failed read emits RemovePlaceErrorOutput and writes nothing.
     */
    private fun deletePlaceAndSave(place: Place): Flow<() -> AppOutput> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(RemovePlaceErrorOutput(appSettings.value))
            }

            is Right -> {
                val newPlaces = appSettings.value.places.minus(place)
                val newAppSettings = appSettings.value.copy(places = newPlaces)
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }
    }

    /**
     * Forwards every output of the alert GeoJSON action. loadMapData passes true when warnings or
     * watches are on, and false otherwise.
     */
    private fun loadAlertGeoJson(
        isEnabled: Boolean = false
    ): Flow<() -> AppOutput> = update {
        emitAll(loadAlertGeoJsonAction(isEnabled = isEnabled))
    }

    /**
     * Runs the startup load once the permission result arrives. A failed settings read emits
     * SettingsErrorOutput, leaves settings null and skips both prompts, but the coordinate and map
     * loads below still run. Each collect suspends until its flow ends, so the location-settings
     * prompt finishes before the review prompt, and both finish before the merged load starts.
     */
    private fun loadAll(locationAvailability: LocationAvailability): Flow<() -> AppOutput> = update {
        val settings = when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(SettingsErrorOutput(appSettings.value))
                null
            }

            is Right -> {
                emit(ApplySettingsOutput(this@AppMachine, appSettings.value))
                appSettings.value
            }
        }

        if (settings != null) {
            openLocationSettingsIfNeeded(
                availability = locationAvailability,
                appSettings = settings
            ).collect {
                emit(it)
            }

            // Read again, so the location-settings step's saved tries are not written back over.
            val latestSettings = (deviceRepository.getSettings() as? Right)?.value ?: settings
            // If the second read fails, the as? Right cast yields null and the first read is used
            // instead.
            openReviewIfNeeded(appSettings = latestSettings).collect {
                emit(it)
            }
        }

        // Only built here. It is not collected until the merge below, so the prompts above always
        // finish first.
        val loadSettingsAndCoordsFlow = loadSettingsAndCoordsAndInfo(
            locationAvailability = locationAvailability,
            appSettings = settings
        )

        // Example: warnings off and watches on still gives warnings = true. When settings is null,
        // all three flags are false, so only radar times are requested without a flag.
        val loadMapDataFlow = loadMapData(
            // Watches are drawn from the same alert GeoJSON as warnings.
            warnings = settings?.isWarningEnabled == true || settings?.isWatchEnabled == true,
            clouds = settings?.isCloudEnabled == true,
            metar = settings?.isMetarEnabled == true
        )

        // After the settings step, load the settings, coordinates and weather info together
        // with the map data (alerts, radar and cloud times, metar observations).
        merge(loadSettingsAndCoordsFlow, loadMapDataFlow).collect {
            emit(it)
        }
    }

    /**
     * Emits ApplySettingsOutput with the stored settings, or SettingsErrorOutput. saveAppSettings
     * calls it after every write, so each successful save ends with the values read back from the
     * repository.
     */
    private fun loadAppSettings(): Flow<() -> AppOutput> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(SettingsErrorOutput(appSettings.value))
            }

            is Right -> {
                emit(ApplySettingsOutput(this@AppMachine, appSettings.value))
            }
        }
    }

    /**
     * The flag is passed to the action as force.
     */
    private fun loadCloudTimes(
        isEnabled: Boolean = false
    ): Flow<() -> AppOutput> = update {
        emitAll(loadCloudTimesAction(force = isEnabled))
    }

    /**
     * Not wrapped in update. It returns a merge of the four layer loads, and onStart makes
     * LoadMapDataOutput the first output, before any load emits. Radar times are always requested.
     * The other three loads get their flags, which default to false, so the toggle steps pass only
     * the layer they switched on.
     */
    private fun loadMapData(
        warnings: Boolean = false,
        clouds: Boolean = false,
        metar: Boolean = false
    ): Flow<() -> AppOutput> {
        return merge(
            loadAlertGeoJson(isEnabled = warnings),
            loadRadarTimes(),
            loadCloudTimes(isEnabled = clouds),
            loadMetarGeoJson(isEnabled = metar)
        ).onStart { emit(LoadMapDataOutput(this@AppMachine)) }
    }

    /**
     * The metar action is given this collector and emits through it, instead of returning a flow
     * that is forwarded with emitAll as the alert, cloud and results loaders do.
     */
    private fun loadMetarGeoJson(
        isEnabled: Boolean = false
    ): Flow<() -> AppOutput> = update {
        loadMetarGeoJsonAction(collector = this, force = isEnabled)
    }

    internal fun loadPlaceAndWeatherInfo(place: Place): Flow<() -> AppOutput> = update {
        // The step cancels the previous load and runs this one in its own scope (infoScope).
        loadPlaceAndWeatherInfoStep(collector = this, place = place)
    }

    /**
     * Always emits PlaceNameLoadingUpdate first and PlaceNameIdleUpdate last, with a result update
     * or a coords-only update between them. On failure the error's exception is logged, or, when
     * it has none, a new Exception built from its message. The collector itself is passed into
     * both updates.
     */
    internal fun loadPlaceName(coords: Place.Coords): Flow<() -> AppOutput> = update {
        emit(PlaceNameLoadingUpdate(this@AppMachine))

        when (val placeName = placesRepository.getPlaceName(coords = coords)) {
            is Left -> {
                placeName.value.apply { log.e(exception ?: Exception("Place name error: $message")) }
                emit(PlaceNameCoordsUpdate(this@AppMachine, coords, this))
            }

            is Right -> {
                emit(PlaceNameResultUpdate(placeName.value, this@AppMachine, coords, this))
            }
        }

        emit(PlaceNameIdleUpdate(this@AppMachine))
    }

    /**
     * The radar action gets the machine rather than the collector.
     */
    private fun loadRadarTimes(): Flow<() -> AppOutput> = update {
        loadRadarTimesAction(machine = this@AppMachine)
    }

    /**
     * Runs once for each QueryTextChange and passes the query on to the action unchanged.
     */
    private fun loadResults(sequence: CharSequence): Flow<() -> AppOutput> = update {
        emitAll(loadResultsAction(query = sequence))
    }

    /**
     * reloadSettings is the settings loadAll read. It is null when that read failed or on
     * LocateClick, which leaves appSettings at its default.
     */
    private fun loadSettingsAndCoordsAndInfo(
        locationAvailability: LocationAvailability,
        appSettings: AppSettings? = null
    ): Flow<() -> AppOutput> = update {
        loadSettingsAndCoordsAndInfoAction(
            collector = this,
            reloadSettings = appSettings,
            availability = locationAvailability
        )
    }

    /**
     * Clears the weather state first. If the whole request fails, it emits
     * ClearWeatherStateOnFailure, then a place-name lookup picks the error: OpenDomainErrorOutput
     * for an UnsupportedPlaceError, TryAgainErrorOutput for anything else, including a successful
     * lookup. If the request succeeds, each part is handled on its own: a failed part is cleared
     * and its name recorded, a loaded part is set, so a mix of loaded and cleared parts is
     * possible.
     */
    internal fun loadWeatherInfo(coords: Place.Coords): Flow<() -> AppOutput> = update {
        emit(ClearWeatherState(this@AppMachine))

        when (val weatherInfo = infoRepository.getWeatherInfo(coords = coords)) {
            is Left -> {
                emit(ClearWeatherStateOnFailure(this@AppMachine))

                // If the weather info fails to load, check whether the place is unsupported.
                when (val forecastFallback = placesRepository.getPlaceName(coords = coords)) {
                    is Left if (forecastFallback.value is UnsupportedPlaceError) -> {
                        emit(OpenDomainErrorOutput(forecastFallback.value))
                    }

                    else -> emit(TryAgainErrorOutput)
                }
            }

            is Right -> {
                // Holds the names of failed parts, at most four: conditions, alerts, outlooks and
                // daily forecasts. Its size picks the outcome at the end.
                val errors = mutableListOf<String>()

                when (val conditions = weatherInfo.value.conditions) {
                    is Left -> {
                        errors.add("conditions")
                        emit(ResetWeatherState(this@AppMachine))
                    }

                    is Right -> {
                        emit(SetConditionsState(this@AppMachine, conditions.value))
                    }
                }

                when (val alerts = weatherInfo.value.alertList) {
                    is Left -> {
                        errors.add("alerts")
                        emit(ClearAlertsState(this@AppMachine))
                    }

                    is Right -> {
                        emit(SetAlertsState(this@AppMachine, alerts.value))
                    }
                }

                when (val outlooks = weatherInfo.value.outlookList) {
                    is Left -> {
                        errors.add("outlooks")
                        emit(ClearOutlooksState(this@AppMachine))
                    }

                    is Right -> {
                        emit(SetOutlooksState(this@AppMachine, outlooks.value))
                    }
                }

                when (val dailyForecasts = weatherInfo.value.dailyForecastList) {
                    is Left -> {
                        errors.add("daily forecasts")
                        emit(ClearForecastsState(this@AppMachine))
                    }

                    is Right -> {
                        when (val hourlyForecasts = weatherInfo.value.hourlyForecastList) {
                            is Left -> {
                                // A failed hourly list is not recorded in errors. Every day is
                                // still shown, each with an empty hourly list.
                                emit(SetForecastsStateNested(
                                    machine = this@AppMachine,
                                    forecasts = dailyForecasts.value.map { dailyForecast ->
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
                                // epochSeconds lie in [that day, next day), and the last day with
                                // those from its start on. So N daily forecasts give N chunks.
                                // Example: days at 0, 86400 and 172800 give three chunks, covering
                                // 0 to 86399, 86400 to 172799 and 172800 on. Hourly entries before
                                // the first day are dropped.
                                val chunks = mutableListOf<Forecast>()

                                // An empty daily list skips this block, so SetForecastsState gets
                                // an empty list.
                                if (firstDay.hasNext()) {
                                    var lastDay = firstDay.next()

                                    while (firstDay.hasNext()) {
                                        val nextDay = firstDay.next()
                                        val chunk = mutableListOf<HourlyForecast>()

                                        // Each day scans the whole hourly list, so the hourly
                                        // order does not matter, and the cost is days times hours.
                                        // An entry exactly at the next day's start goes to the
                                        // next chunk.
                                        hourlyForecasts.value.forEach {
                                            if (it.epochSeconds >= lastDay.epochSeconds
                                                && it.epochSeconds < nextDay.epochSeconds) {
                                                chunk.add(it)
                                            }
                                        }

                                        chunks.add(Forecast(lastDay, chunk))

                                        lastDay = nextDay
                                    }
                                    // The last chunk has no upper bound, so every hourly entry
                                    // from the last day's start on ends up here.
                                    chunks.add(Forecast(lastDay, hourlyForecasts.value.filter { it.epochSeconds >= lastDay.epochSeconds }))
                                }

                                emit(SetForecastsState(this@AppMachine, chunks))
                            }
                        }
                    }
                }

                // Four means every recorded part failed. Example: conditions and alerts fail,
                // outlooks and daily forecasts load: the size is 2, so the partial branch below
                // runs. A failure of only the hourly list leaves errors empty, and neither branch
                // runs.
                if (errors.size == 4) {
                    emit(NoaaErrorOutput)

                    // When online, check whether the place itself is unsupported.
                    if (deviceRepository.isInternetConnected()) {
                        when (val forecastFallback = placesRepository.getPlaceName(coords = coords)) {
                            is Left if (forecastFallback.value is UnsupportedPlaceError) -> {
                                delay(2000)
                                emit(OpenDomainErrorOutput(forecastFallback.value))
                            }

                            else -> {
                                delay(2000)
                                emit(TryAgainErrorOutput)
                            }
                        }
                    } else {
                        delay(2000)
                        emit(NoInternetAction)
                    }
                } else if (errors.isNotEmpty()) {
                    // Unlike the all-failed branch, this one skips the connection check and always
                    // does the place lookup, then waits 2000 ms before either output.
                    emit(partialWeatherFailed(errorMessages = errors))

                    // Check whether the place itself is unsupported.
                    when (val forecastFallback = placesRepository.getPlaceName(coords = coords)) {
                        is Left if (forecastFallback.value is UnsupportedPlaceError) -> {
                            delay(2000)
                            emit(OpenDomainErrorOutput(forecastFallback.value))
                        }

                        else -> {
                            delay(2000)
                            emit(TryAgainErrorOutput)
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: [A, B, C] moving A: index 0, removing gives [B, C], inserting at minOf(2, 1) = 1
     * gives [B, A, C]. Moving C: index 2, removing gives [A, B], inserting at minOf(2, 3) = 2
     * gives [A, B, C], unchanged but still saved. indexOf finds the first element equal to place.
     */
    private fun movePlaceDownAndSave(place: Place): Flow<() -> AppOutput> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(ReorderPlacesErrorOutput(appSettings.value))
            }

            is Right -> {
                val newPlaces = appSettings.value.places.toMutableList()
                // A place that is not in the list leaves the places as they are.
                val currentIndex = appSettings.value.places.indexOf(place)
                if (currentIndex < 0) return@update
                newPlaces.removeAt(currentIndex)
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

    /**
     * Example: [A, B, C] with C gives [C, A, B]. If place is not in the list, minus removes
     * nothing, so place is added at the top and the list grows by one.
     */
    private fun movePlaceToTopAndSave(place: Place): Flow<() -> AppOutput> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(ReorderPlacesErrorOutput(appSettings.value))
            }

            is Right -> {
                val newPlaces = listOf(place) + appSettings.value.places.minus(place)
                val newAppSettings = appSettings.value.copy(places = newPlaces)
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }
    }

    /**
     * Example: [A, B, C] moving C: index 2, removing gives [A, B], inserting at maxOf(0, 1) = 1
     * gives [A, C, B]. Moving A inserts back at 0, so the order is unchanged but still saved.
     */
    private fun movePlaceUpAndSave(place: Place): Flow<() -> AppOutput> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(ReorderPlacesErrorOutput(appSettings.value))
            }

            is Right -> {
                val newPlaces = appSettings.value.places.toMutableList()
                // A place that is not in the list leaves the places as they are.
                val currentIndex = appSettings.value.places.indexOf(place)
                if (currentIndex < 0) return@update
                newPlaces.removeAt(currentIndex)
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
    ): Flow<() -> AppOutput> = update {
        // The step cancels the running alerts load (alertsScope) before this one starts. It loads
        // every alert at coords, so alertNames is not used.
        openAlertsLoadAlertsStep(machine = this@AppMachine, coords = coords)
    }

    private fun openAppStore(): Flow<() -> AppOutput> = update {
        openAppStoreAction()
    }

    private fun openDrawer(): Flow<() -> AppOutput> = update {
        openDrawerAction()
    }

    /**
     * Used both by map alert clicks and by hazard clicks in the info view.
     */
    private fun openHazard(hazard: Hazard): Flow<() -> AppOutput> = update {
        emitOpenHazard(machine = this@AppMachine, hazard = hazard)
    }

    private fun openHourlyForecast(forecast: Forecast): Flow<() -> AppOutput> = update {
        openHourlyForecastAction(forecast = forecast)
    }

    private fun openInfo(): Flow<() -> AppOutput> = update {
        openInfoAction()
    }

    private fun openLegend(): Flow<() -> AppOutput> = update {
        openLegendAction()
    }

    private fun openLocationSettingsIfNeeded(
        availability: LocationAvailability,
        appSettings: AppSettings
    ): Flow<() -> AppOutput> = update {
        openLocationSettingsAction(
            settings = appSettings,
            locationAvailability = availability,
            machine = this@AppMachine
        )
    }

    private fun openMail(address: String, subject: String): Flow<() -> AppOutput> = update {
        openMailAction(address = address, subject = subject)
    }

    /**
     * Looks up a fixed product id. On Left it emits OpenPurchaseErrorOutput and then logs the
     * failure. A Right holding null emits nothing.
     */
    private fun openPurchase(): Flow<() -> AppOutput> = update {
        when (val productJson = purchaseRepository.getProductJsonString(productId = "remove_ads_1")) {
            is Left -> {
                val failure = productJson.value

                emit(OpenPurchaseErrorOutput(failure))

                log.e(failure.exception, failure.message)
            }

            is Right -> {
                productJson.value?.let { emit(OpenPurchaseOutput(it)) }
            }
        }
    }

    /**
     * The action decides from the given settings whether to show the review prompt, and gets the
     * machine as well.
     */
    private fun openReviewIfNeeded(appSettings: AppSettings): Flow<() -> AppOutput> = update {
        openReviewAction(settings = appSettings, machine = this@AppMachine)
    }

    private fun openSearch(): Flow<() -> AppOutput> = update {
        openSearchAction()
    }

    private fun openSettings(): Flow<() -> AppOutput> = update {
        openSettingsAction()
    }

    private fun openShare(fileUri: String): Flow<() -> AppOutput> = update {
        openShareAction(fileUri = fileUri)
    }

    private fun openUrl(url: String): Flow<() -> AppOutput> = update {
        openUrlAction(url = url)
    }

    /**
     * With a current place, it reloads that place's coordinates, place and weather info and the
     * map layers. Without one, it falls back to the permission request. The let block returns Unit
     * from collect, never null, so the elvis branch runs only when state.place is null.
     */
    private fun refreshAll(): Flow<() -> AppOutput> = update {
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
     * Not wrapped in update. Both flows run concurrently, so drawer outputs can arrive before,
     * between or after refresh outputs.
     */
    private fun refreshAllAndCloseDrawer(): Flow<() -> AppOutput> = merge(
        refreshAll(),
        closeDrawer()
    )

    /**
     * Start runs the permission request and the remove-ads check concurrently, and does not wait
     * for one before starting the other.
     */
    private fun requestLocationAndShowOrRemoveAds(): Flow<() -> AppOutput> = merge(
        requestLocationPermission(),
        updateIsRemoveAdsPurchased()
    )

    internal fun requestLocationPermission(): Flow<() -> AppOutput> = update {
        RequestLocationPermissionFlow(this)
    }

    /**
     * Every read-copy-save step ends here. The outputs come from the re-read, not from the
     * settings passed in: ApplySettingsOutput with the stored values, or SettingsErrorOutput.
     */
    internal fun saveAppSettings(appSettings: AppSettings): Flow<() -> AppOutput> = update {
        deviceRepository.setSettings(appSettings)
        loadAppSettings().collect {
            emit(it)
        }
    }

    /**
     * Returns without output when there is no current place, no name, or a null or blank name
     * value. The duplicate check compares names with the saved places in state. When
     * state.settings is null the check is false, and savePlaceToAppSettings checks again against
     * the stored settings.
     */
    private fun saveCurrentLocation(): Flow<() -> AppOutput> = update {
        state.place?.let { place ->
            val name = place.name ?: return@update
            if (name.value.isNullOrBlank()) return@update

            if (state.settings?.places?.map { it.name }?.contains(place.name) == true) {
                emit(placeAlreadySaved(updatedPlace = place))
            } else {
                var isSaved = true
                savePlaceToAppSettings(place = place).collect {
                    // Only a failed settings read clears isSaved. Other outputs are passed through
                    // unchanged.
                    if (it is SavePlaceToAppSettingsErrorOutput) isSaved = false
                    emit(it)
                }
                // Emitted after the save flow completes, unless reading settings failed.
                if (isSaved) emit(currentLocationSaved(updatedPlace = place))
            }
        }
    }

    /**
     * Read-copy-save that replaces only lastCoords. setCoordsFromSettings falls back to this value
     * when no place is saved.
     */
    internal fun saveLastCoords(coords: Place.Coords): Flow<() -> AppOutput> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(SaveLastCoordsErrorOutput(appSettings.value))
            }

            is Right -> {
                val newAppSettings = appSettings.value.copy(lastCoords = coords)
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }
    }

    /**
     * Closes the search, then the drawer, before the lookup starts. SavePlaceStateOutput is
     * emitted whether the lookup succeeded or not. After a successful lookup, the save and the
     * weather load run one after the other, so the place is stored before its weather load begins.
     */
    private fun savePlaceLoadInfoCloseSearchCloseDrawer(name: Place.Name): Flow<() -> AppOutput> = update {
        closeSearch().collect { emit(it) }
        closeDrawer().collect { emit(it) }

        // On lookup failure selectedPlace stays null, and nothing is saved or loaded below.
        var selectedPlace: Place? = null

        // Load the place coordinates.
        when (val place = placesRepository.getPlace(name = name.value)) {
            is Left -> {
                emit(SavePlaceErrorOutput(place.value))
            }

            is Right -> {
                selectedPlace = place.value
                emit(SavePlaceFoundOutput(place.value, SavePlaceLoadInfoCloseSearchCloseDrawerFlow(this@AppMachine, name), this))
            }
        }

        emit(SavePlaceStateOutput(SavePlaceLoadInfoCloseSearchCloseDrawerFlow(this@AppMachine, name)))
        if (selectedPlace == null) return@update

        savePlaceToAppSettings(place = selectedPlace).collect {
            emit(it)
        }

        setCoordsAndLoadPlaceAndWeatherInfo(place = selectedPlace).collect {
            emit(it)
        }
    }

    /**
     * Appends to the end of the list. A place whose name matches a saved one returns with no
     * output at all, not even ApplySettingsOutput.
     */
    internal fun savePlaceToAppSettings(place: Place): Flow<() -> AppOutput> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(SavePlaceToAppSettingsErrorOutput(appSettings.value))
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
     * Runs concurrently with loadMapData() for the layers enabled in the current settings.
     */
    private fun setCoordsAndLoadMapDataAndPlaceAndWeatherInfo(place: Place): Flow<() -> AppOutput> {
        // The layer flags come from state.settings, not from a fresh read. With no settings in
        // state, all three are false and only radar times are requested without a flag.
        return merge(
            setCoordsAndLoadPlaceAndWeatherInfo(place = place),
            loadMapData(
                warnings = state.settings?.isWarningEnabled == true || state.settings?.isWatchEnabled == true,
                clouds = state.settings?.isCloudEnabled == true,
                metar = state.settings?.isMetarEnabled == true
            )
        )
    }

    /**
     * Runs three things in order: save the coordinates (write and re-read), emit
     * SetCoordsStateOutput, then load place and weather info. Each collect finishes before the
     * next starts, so the last coordinates are stored before the weather load begins.
     */
    internal fun setCoordsAndLoadPlaceAndWeatherInfo(place: Place): Flow<() -> AppOutput> = update {
        saveLastCoords(coords = place.coords).collect {
            emit(it)
        }

        emit(SetCoordsStateOutput(SetCoordsAndLoadPlaceAndWeatherInfoFlow(this@AppMachine, place)))

        loadPlaceAndWeatherInfo(place = place).collect {
            emit(it)
        }
    }

    private fun setCoordsAndLoadPlaceAndWeatherInfoAndCloseDrawer(place: Place): Flow<() -> AppOutput> = update {
        // Cancels any coordinate load running in coordsScope before the drawer closes and the
        // clicked place loads. A null scope is skipped by the safe call.
        coordsScope?.cancel()

        closeDrawer().collect {
            emit(it)
        }

        setCoordsAndLoadPlaceAndWeatherInfo(place = place).collect {
            emit(it)
        }
    }

    /**
     * Examples: places [A, B] with lastCoords X loads A. No places with lastCoords X loads
     * Place(X, name = null). No places and no lastCoords, or null appSettings, opens the drawer
     * and then loads Place.DEFAULT. In every case SetCoordsFromSettingsOutput is the last output.
     * isTopLocationDefault is not read here.
     */
    internal fun setCoordsFromSettings(appSettings: AppSettings?): Flow<() -> AppOutput> = update {
        // Notify when the location is unavailable.
        if (!state.isLocationAvailable) emit(LocationPermissionNoticeOutput)

        // Prefer the top saved place, then the last coordinates, then the default place.
        val lastCoords = appSettings?.lastCoords

        if (appSettings?.places?.isNotEmpty() == true) {
            setCoordsAndLoadPlaceAndWeatherInfo(place = appSettings.places.first()).collect {
                emit(it)
            }
        } else if (lastCoords != null) {
            setCoordsAndLoadPlaceAndWeatherInfo(place = Place(coords = lastCoords, name = null)).collect {
                emit(it)
            }
        } else {
            openDrawer().collect {
                emit(it)
            }

            setCoordsAndLoadPlaceAndWeatherInfo(place = Place.DEFAULT).collect {
                emit(it)
            }
        }

        emit(SetCoordsFromSettingsOutput(this@AppMachine))
    }

    /**
     * Read-copy-save that replaces only enabledMap. A failed read emits EnabledMapError.
     */
    private fun setEnabledMap(id: MapId): Flow<() -> AppOutput> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(EnabledMapError(appSettings.value))
            }

            is Right -> {
                val newAppSettings = appSettings.value.copy(enabledMap = id)
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }
    }

    /**
     * Read-copy-save that replaces only enabledZoomButtons. A failed read emits
     * EnabledZoomButtonsError.
     */
    private fun setEnabledZoomButtons(id: ZoomButtonsId): Flow<() -> AppOutput> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(EnabledZoomButtonsError(appSettings.value))
            }

            is Right -> {
                val newAppSettings = appSettings.value.copy(enabledZoomButtons = id)
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }
    }

    /**
     * Read-copy-save that replaces only isTopLocationDefault. A failed read emits
     * TopSavedLocationDefaultError.
     */
    private fun setTopSavedLocationDefault(isDefault: Boolean): Flow<() -> AppOutput> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(TopSavedLocationDefaultError(appSettings.value))
            }

            is Right -> {
                val newAppSettings = appSettings.value.copy(isTopLocationDefault = isDefault)
                saveAppSettings(appSettings = newAppSettings).collect {
                    emit(it)
                }
            }
        }
    }

    /**
     * The action gets the machine, which it needs to emit the animation toggle.
     */
    private fun toggleAnimation(): Flow<() -> AppOutput> = update {
        emitToggleAnimation(machine = this@AppMachine)
    }

    /**
     * Flips isCloudEnabled and saves the new value. A failed read returns early, so no layer load
     * starts. The layer check uses the state after the save, whether the layer was switched on or
     * off. loadMapData(clouds = true) also requests radar times and calls the alert and metar
     * loaders with false.
     */
    private fun toggleIsCloudsEnabled(): Flow<() -> AppOutput> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(CloudCoverageEnabledError(appSettings.value))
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
            loadMapData(clouds = true).collect {
                emit(it)
            }
        }
    }

    /**
     * Emits the result of toggleRadarStarted. Resume passes forceEnable = true, and RadarToggle
     * keeps the default, false.
     */
    private fun toggleIsRadarEnabled(forceEnable: Boolean = false): Flow<() -> AppOutput> = update {
        emit(toggleRadarStarted(machine = this@AppMachine, forceEnable = forceEnable))
    }

    /**
     * Flips isMetarEnabled and saves the new value. A failed read emits
     * MapTemperaturesEnabledError and returns before any load. Metar data is loaded once the saved
     * state has no metarGeoJson yet.
     */
    private fun toggleIsTemperaturesEnabled(): Flow<() -> AppOutput> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(MapTemperaturesEnabledError(appSettings.value))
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

    /**
     * Flips isWarningEnabled and saves the new value. A failed read emits the generic
     * OpenErrorOutput.
     */
    private fun toggleIsWarningsEnabled(): Flow<() -> AppOutput> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(OpenErrorOutput(appSettings.value))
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

    /**
     * Flips isWatchEnabled. It checks the same alertGeoJson and loads with warnings = true, as the
     * warnings toggle does.
     */
    private fun toggleIsWatchesEnabled(): Flow<() -> AppOutput> = update {
        when (val appSettings = deviceRepository.getSettings()) {
            is Left -> {
                emit(OpenErrorOutput(appSettings.value))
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
            loadMapData(warnings = true).collect {
                emit(it)
            }
        }
    }

    /**
     * The flag is passed as forceRemove. Start keeps the default, false, and RemoveAdsPurchase
     * passes true.
     */
    private fun updateIsRemoveAdsPurchased(
        isPurchased: Boolean = false
    ): Flow<() -> AppOutput> = update {
        emitAll(updateRemoveAdsAction(forceRemove = isPurchased, machine = this@AppMachine))
    }

    private fun zoomIn(): Flow<() -> AppOutput> = update {
        zoomInAction()
    }

    /**
     * Emits ZoomOutAction directly, while zoomIn goes through zoomInAction.
     */
    private fun zoomOut(): Flow<() -> AppOutput> = update {
        emit(ZoomOutAction)
    }

    /**
     * Picks one step for each input. Several inputs share a step: Settings and About both open the
     * same privacy URL, the store page and the mail form, and BackClick, CloseSearchClick and
     * DrawerStateChange in Places all close the search.
     */
    override fun process(input: AppInput): Flow<() -> AppOutput> = when (input) {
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

            // Passes a fixed availability and no settings, since appSettings keeps its default of
            // null, unlike loadAll, which passes the settings it read.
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
            // Builds a nameless place from the pressed coordinates. Unlike PlaceClick, it neither
            // cancels coordsScope nor closes the drawer.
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
        // isTopLocationDefault flag.
        SettingsInput.CurrentLocationCheck -> setTopSavedLocationDefault(isDefault = false)
        SettingsInput.TopSavedLocationCheck -> setTopSavedLocationDefault(isDefault = true)
        SettingsInput.RateClick -> openAppStore()
        is SettingsInput.ContactClick -> openMail(
            address = "mail@radar-app.example",
            subject = "RadarX ${input.versionName} (${input.deviceName})"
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
        PlacesInput.DrawerStateChange -> closeSearch()
        // Calls closeAbout directly inside update instead of going through a wrapper method like
        // the other close steps.
        AboutInput.BackClick -> update { closeAbout() }
        AboutInput.PrivacyClick -> openUrl(url = "https://radar-app.example/privacypolicy.html")
        AboutInput.RateClick -> openAppStore()
        is AboutInput.ProblemClick -> openMail(
            address = "mail@radar-app.example",
            subject = "RadarX ${input.versionName} (${input.deviceName})"
        )
        is AboutInput.AttributionClick -> openUrl(url = input.attribution.url)
    }
}
