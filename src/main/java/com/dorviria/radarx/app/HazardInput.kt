/*
 * Sealed AppInput family holding one event, the singleton BackClick.
 */
package com.dorviria.radarx.app

sealed class HazardInput : AppInput() {
    object BackClick : HazardInput()
}
