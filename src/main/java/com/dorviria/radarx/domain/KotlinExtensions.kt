package com.dorviria.radarx.domain

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * An empty string returns true, since all() holds on no characters.
 */
fun String.isDigitsOnly(): Boolean = all { it.isDigit() }

/**
 * Rounds the Double value to the given number of decimals
 */
fun Double.roundTo(decimals: Int): Double {
    require(decimals >= 0)
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    // Example: 2.456.roundTo(2) scales to 245.6, rint gives 246.0, result 2.46; exact halves round
    // to even.
    return Math.rint(this * multiplier) / multiplier
}

/**
 * Safely resume coroutine
 */
fun <T> CancellableContinuation<T>.safeResume(value: T) {
    try {
        // The isCompleted check skips finished continuations; the catch covers a resume racing in
        // after the check.
        if (!isCompleted) resumeWith(Result.success(value))
    } catch (e: IllegalStateException) {
        // Double resume should not crash the app
        log.w("Continuation already resumed")
    }
}

/**
 * Safely resume coroutine with an exception
 */
fun <T> CancellableContinuation<T>.safeResumeWithException(exception: Throwable) {
    try {
        if (!isCompleted) resumeWithException(exception)
    } catch (e: IllegalStateException) {
        // Double resume should not crash the app
        log.w("Continuation already resumed")
    }
}

/**
 * ASCII-only digit check ('0'..'9')
 */
fun Char.isDigit(): Boolean = this in '0'..'9'
