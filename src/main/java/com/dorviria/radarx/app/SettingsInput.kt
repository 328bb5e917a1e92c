/*
 * Lists settings-screen actions as a sealed SettingsInput subtype of AppInput, so a when over it
 * can be exhaustive; nearly all cases are data-free singleton objects.
 */
package com.dorviria.radarx.app

sealed class SettingsInput : AppInput() {
    object BackClick : SettingsInput()
    object SatelliteMapCheck : SettingsInput()
    object BasicMapCheck : SettingsInput()
    object ClassicMapCheck : SettingsInput()
    object ClassicLightMapCheck : SettingsInput()
    object NoZoomButtonsCheck : SettingsInput()
    object LeftZoomButtonsCheck : SettingsInput()
    object RightZoomButtonsCheck : SettingsInput()
    object CurrentLocationCheck : SettingsInput()
    object TopSavedLocationCheck : SettingsInput()
    object RateClick : SettingsInput()
    /**
     * The only case with data: the version name and device name strings travel with the click.
     */
    data class ContactClick(val versionName: String, val deviceName: String) : SettingsInput()
    object PrivacyClick : SettingsInput()
    object NoticesClick : SettingsInput()
}
