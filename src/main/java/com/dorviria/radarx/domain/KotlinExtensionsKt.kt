/*
 * Coroutine resume helpers that tolerate a second completion, plus ASCII digit checks and decimal
 * rounding.
 */
@file:JvmName("KotlinExtensionsKt")

package com.dorviria.radarx.domain

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Skips the resume once completed, and swallows the IllegalStateException from a racing second
 * resume.
 */
fun <T> CancellableContinuation<T>.safeResume(value: T){
    try {
        if (!isCompleted)
            resume(value)
    } catch (ex: IllegalStateException){
        log.w("Continuation already resumed")
    }
}

fun <T> CancellableContinuation<T>.safeResumeWithException(exception: Throwable){
    try {
        if (!isCompleted)
            resumeWithException(exception)
    } catch (ex: IllegalStateException){
        log.w("Continuation already resumed")
    }
}

fun Char.isDigit(): Boolean = this in '0'..'9'

/**
 * An empty string returns true, since the loop never runs.
 */
fun String.isDigitsOnly(): Boolean {
    for (c in this)
        if (!c.isDigit())
            return false
    return true
}

/**
 * Rounds to sigDigits decimal places, ties to even: 3.14159 with 2 gives rint(314.159)=314, so
 * 3.14; 0.125 gives rint(12.5)=12, so 0.12.
 */
fun Double.roundTo(sigDigits: Int): Double {
    require(sigDigits >= 0)
    var output = 1.0
    repeat(sigDigits) {
        output *= 10
    }

    return Math.rint(this * output) / output
}
