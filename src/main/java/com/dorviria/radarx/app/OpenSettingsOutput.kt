/*
 * Stateless singleton output that yields the OpenSettings effect each time it is invoked.
 */
package com.dorviria.radarx.app

internal object OpenSettingsOutput : () -> AppOutput {

    override fun invoke(): AppOutput = AppEffect.OpenSettings
}
