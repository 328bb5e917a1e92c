package com.dorviria.radarx.app

/**
 * Written for the join, as no file held it: flips the radar layer, or turns it on when forced
 * (MapInput.Resume). State is read when invoked.
 */
internal fun toggleRadarStarted(machine: AppMachine, forceEnable: Boolean): () -> AppOutput = {
    machine.state.copy(isRadarEnabled = forceEnable || !machine.state.isRadarEnabled)
}
