/*
 * Deferred output that copies the given settings into the machine's state when invoked, so state
 * changes made before then are kept.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.AppSettings

/**
 * Written for the join, as no file held it: puts the settings just read into the state current at
 * invocation (loadAll, loadAppSettings and loadSettingsAndCoordsAndInfoAction emit it).
 */
internal class ApplySettingsOutput(
    private val machine: AppMachine,
    private val settings: AppSettings,
) : () -> AppOutput {
    override fun invoke(): AppOutput = machine.state.copy(settings = settings)
}
