/*
 * Loads the cloud layer's time list and brackets the request with a loading flag, which is set
 * before the repository call and cleared on either outcome.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.Right
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun AppMachine.loadCloudTimesAction(
    force: Boolean
): Flow<() -> AppOutput> = flow {
    // force skips the setting check; with force=false and settings null or cloud disabled, the
    // flow returns without emitting.
    if (!force && state.settings?.isCloudEnabled != true) {
        return@flow
    }

    emit {
        state.copy(isCloudTimesLoading = true)
    }

    when (val result = mapRepository.getCloudLayerTimes()) {
        is Left -> {
            // On failure, only the loading flag is cleared; earlier cloudTimes stay.
            emit {
                state.copy(isCloudTimesLoading = false)
            }
        }
        is Right -> {
            emit {
                state.copy(
                    isCloudTimesLoading = false,
                    cloudTimes = result.value
                )
            }
        }
    }
}
