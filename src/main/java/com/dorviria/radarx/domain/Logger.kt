/*
 * Thin wrapper over android.util.Log that writes each entry under a fixed tag; debug calls are
 * dropped, while error, info, warning and wtf levels are written.
 */
package com.dorviria.radarx.domain

import android.util.Log

/**
 * Shared instance used across the app; the continuation helpers, for example, use it to warn on a
 * double resume.
 */
val log = Logger("RadarX")

class Logger(private val tag: String) {

    // Debug output is not written to the log
    fun d(message: String) {
    }

    fun e(message: String) {
        Log.e(tag, message)
    }

    fun i(message: String) {
        Log.i(tag, message)
    }

    fun w(message: String) {
        Log.w(tag, message)
    }

    fun wtf(message: String) {
        Log.wtf(tag, message)
    }

    // Debug output is not written to the log
    fun d(throwable: Throwable) {
    }

    // Passes null as the message, so only the throwable and its stack trace are logged.
    fun e(throwable: Throwable) {
        Log.e(tag, null, throwable)
    }

    fun i(throwable: Throwable) {
        Log.i(tag, null, throwable)
    }

    fun w(throwable: Throwable) {
        Log.w(tag, null, throwable)
    }

    fun wtf(throwable: Throwable) {
        Log.wtf(tag, null, throwable)
    }

    // Debug output is not written to the log
    fun d(throwable: Throwable?, message: String) {
    }

    // Throwable may be null, in which case only the message is logged.
    fun e(throwable: Throwable?, message: String) {
        Log.e(tag, message, throwable)
    }

    fun i(throwable: Throwable?, message: String) {
        Log.i(tag, message, throwable)
    }

    fun w(throwable: Throwable?, message: String) {
        Log.w(tag, message, throwable)
    }

    fun wtf(throwable: Throwable?, message: String) {
        Log.wtf(tag, message, throwable)
    }
}
