/*
 * Fetches device settings and emits either an error effect or a state update that carries them.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.Right
import com.microsoft.appcenter.crashes.Crashes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun AppMachine.loadAppSettings(): Flow<() -> AppOutput> = flow {
    when (val result = deviceRepository.getSettings()) {
        is Left -> {
            val error = result.value

            // When the error carries an exception, it is reported before the error effect is
            // emitted.
            error.exception?.let { Crashes.trackError(it) }

            emit { AppEffect.OpenError(error.message) }
        }
        is Right -> {
            val settings = result.value

            emit { state.copy(settings = settings) }
        }
    }
}
