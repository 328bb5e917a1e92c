/*
 * Retries a failing suspend call, logging every failure but the last.
 */
package com.dorviria.radarx.data

import com.dorviria.radarx.domain.log
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] up to [times] times and returns its first result; the last failure is rethrown.
 * A cancellation (a timeout included) is never retried.
 */
suspend fun <T> retry(times: Int = 2, block: suspend () -> T): T {
    // With times = 2 one failure is logged, then a last unguarded call decides; times of 1 or less
    // skips the loop, so block runs once.
    repeat(times - 1) {
        try {
            return block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            log.w(e, "Attempt ${it + 1} of $times failed")
        }
    }
    return block()
}
