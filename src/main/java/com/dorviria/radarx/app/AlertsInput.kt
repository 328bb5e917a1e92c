/*
 * Input events from the alerts screen; only a back click is defined.
 */
package com.dorviria.radarx.app

sealed class AlertsInput : AppInput() {
    object BackClick : AlertsInput()
}
