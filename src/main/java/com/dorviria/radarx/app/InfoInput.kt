/*
 * Sealed AppInput family: a stateless back click, plus two clicks carrying the chosen Forecast or
 * Hazard.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Forecast
import com.dorviria.radarx.domain.entity.Hazard

sealed class InfoInput : AppInput() {
    object BackClick : InfoInput()
    data class HourlyForecastClick(val forecast: Forecast) : InfoInput()
    data class HazardClick(val hazard: Hazard) : InfoInput()
}
