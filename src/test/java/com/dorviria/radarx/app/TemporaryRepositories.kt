package com.dorviria.radarx.app

import com.dorviria.radarx.domain.AlertError
import com.dorviria.radarx.domain.CheckPurchaseError
import com.dorviria.radarx.domain.DomainError
import com.dorviria.radarx.domain.Either
import com.dorviria.radarx.domain.PlaceCoordsError
import com.dorviria.radarx.domain.PlaceNameError
import com.dorviria.radarx.domain.ProductDetailsError
import com.dorviria.radarx.domain.SettingsError
import com.dorviria.radarx.domain.asLeft
import com.dorviria.radarx.domain.asRight
import com.dorviria.radarx.domain.entity.Alert
import com.dorviria.radarx.domain.entity.AppSettings
import com.dorviria.radarx.domain.entity.Conditions
import com.dorviria.radarx.domain.entity.DailyForecast
import com.dorviria.radarx.domain.entity.HourlyForecast
import com.dorviria.radarx.domain.entity.LocationAvailability
import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.Outlook
import com.dorviria.radarx.domain.entity.Place
import com.dorviria.radarx.domain.entity.WeatherInfoEithers
import com.dorviria.radarx.domain.entity.ZoomButtonsId
import com.dorviria.radarx.domain.repository.DeviceRepository
import com.dorviria.radarx.domain.repository.InfoRepository
import com.dorviria.radarx.domain.repository.MapRepository
import com.dorviria.radarx.domain.repository.PlacesRepository
import com.dorviria.radarx.domain.repository.PurchaseRepository

// TEMPORARY: minimal repositories until the data layer and the local server land on main.

internal val HOME = Place(Place.Coords(39.7817, -89.6501), Place.Name("Springfield, IL"))
internal val DAYS = listOf(
    DailyForecast(1_700_000_000, true, "Today", "Sunny.", "Sunny", 50.0),
    DailyForecast(1_700_043_200, false, "Tonight", "Clear.", "Clear", 35.0),
)

internal class TempDevice : DeviceRepository {
    var settings: AppSettings? = AppSettings(null, emptyList(), MapId.SATELLITE, false, false, false, false, 0, 0, ZoomButtonsId.RIGHT, false, null, null)
    override suspend fun getCoords(forceUpdate: Boolean): Either<DomainError, Place.Coords> = HOME.coords.asRight
    override suspend fun getSettings(): Either<DomainError, AppSettings> = settings?.asRight ?: SettingsError().asLeft
    override suspend fun isInternetConnected() = true
    override suspend fun needsLocationSettings(): LocationAvailability.Enabled.PermissionGrantedNeedsSettings? = null
    override suspend fun setSettings(settings: AppSettings) { this.settings = settings }
}

internal class TempPlaces : PlacesRepository {
    override suspend fun getPlace(name: String): Either<DomainError, Place> =
        if (name == HOME.name!!.value) HOME.asRight else PlaceCoordsError().asLeft
    override suspend fun getPlaceName(coords: Place.Coords): Either<DomainError, Place.Name> =
        if (coords == HOME.coords) HOME.name!!.asRight else PlaceNameError().asLeft
    override suspend fun getPlaceNameSuggestions(query: String): Either<DomainError, List<Place.Name>> =
        listOf(HOME.name!!).filter { it.value.startsWith(query, ignoreCase = true) }.asRight
}

internal class TempInfo : InfoRepository {
    override suspend fun getAlerts(coords: Place.Coords): Either<DomainError, List<Alert>> =
        if (coords == HOME.coords) listOf(Alert("Tornado Warning", "Take shelter")).asRight else AlertError().asLeft
    override suspend fun getWeatherInfo(coords: Place.Coords): Either<DomainError, WeatherInfoEithers> = WeatherInfoEithers(
        Conditions.EMPTY.copy(temperature = 48.0).asRight,
        listOf(Alert("Tornado Warning", "Take shelter")).asRight,
        listOf(Outlook("Hazardous Weather Outlook", "Storms")).asRight,
        DAYS.asRight,
        listOf(HourlyForecast(1_700_003_600, true, "", 49.0, null, null, null, null, null)).asRight,
    ).asRight
}

internal class TempMap : MapRepository {
    override suspend fun getAlertLayerGeoJson(): Either<DomainError, Map<String, Any>> = mapOf("type" to "FeatureCollection").asRight
    override suspend fun getCloudLayerTimes(): Either<DomainError, List<Long>> = listOf(1L, 2L).asRight
    override suspend fun getMetarLayerGeoJson(): Either<DomainError, Map<String, Any>> = mapOf("type" to "FeatureCollection").asRight
    override suspend fun getRadarLayerTimes(): Either<DomainError, List<Long>> = listOf(10L, 20L).asRight
}

internal class TempPurchase : PurchaseRepository {
    override suspend fun getProductJsonString(productId: String): Either<DomainError, String?> = ProductDetailsError().asLeft
    override suspend fun getProductJsonStringList(productIds: List<String>): Either<DomainError, List<String>?> = ProductDetailsError().asLeft
    override suspend fun hasPurchased(productId: String): Either<DomainError, Boolean> = CheckPurchaseError().asLeft
    override suspend fun isPurchasingAvailable() = false
}
