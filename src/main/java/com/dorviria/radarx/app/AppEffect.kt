/*
 * Defines the one-off commands the app emits as AppOutput for the UI to carry out. These open or
 * close screens, the drawer, dialogs and search results, zoom or center the map, or start outside
 * actions such as a URL, mail, store, share or purchase.
 */
package com.dorviria.radarx.app

/**
 * Because the class is sealed, a when over AppEffect must cover every subtype. Effects without a
 * payload are singleton objects, and the others are data classes compared by value.
 */
sealed class AppEffect : AppOutput() {
    object RequestLocationPermission : AppEffect()
    object OpenDrawer : AppEffect()
    object CloseDrawer : AppEffect()
    object OpenAlerts : AppEffect()
    object CloseAlerts : AppEffect()
    object OpenSettings : AppEffect()
    object CloseSettings : AppEffect()
    object OpenAbout : AppEffect()
    object CloseAbout : AppEffect()
    data class OpenUrl(val url: String) : AppEffect()
    data class OpenLocationSettings(val exception: Exception) : AppEffect()
    object OpenAppStore : AppEffect()
    data class OpenMail(val address: String, val subject: String) : AppEffect()
    object OpenInfo : AppEffect()
    object CloseInfo : AppEffect()
    object OpenHazard : AppEffect()
    object CloseHazard : AppEffect()
    object ZoomIn : AppEffect()
    object ZoomOut : AppEffect()
    object OpenLegend : AppEffect()
    /**
     * The forecast time is given as a Long count of epoch seconds.
     */
    data class OpenHourlyForecast(val forecastEpochSecond: Long) : AppEffect()

    object CloseHourlyForecast : AppEffect()

    object OpenSearch : AppEffect()
    object CloseSearch : AppEffect()
    object ShowResults : AppEffect()
    object HideResults : AppEffect()
    object ShowNoResults : AppEffect()
    object HideNoResults : AppEffect()

    data class OpenShare(val fileUri: String) : AppEffect()

    object OpenReview : AppEffect()

    object CenterMarker : AppEffect()

    /**
     * Product JSON String encoded.
     */
    data class OpenPurchase(val productJsonString: String) : AppEffect()

    data class OpenNotice(val message: String) : AppEffect()

    data class OpenError(val message: String) : AppEffect()
}
