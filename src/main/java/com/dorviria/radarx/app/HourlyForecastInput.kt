/*
 * Sealed AppInput family with a single event, the stateless BackClick object.
 */
package com.dorviria.radarx.app

sealed class HourlyForecastInput : AppInput() {
    object BackClick : HourlyForecastInput()
}
