/*
 * Standalone Android helpers on Context, View and Number: mail chooser launch, dp-to-pixel
 * conversion, showing and hiding the soft keyboard, and a test-environment check. Mail launch and
 * test-detection failures are logged rather than thrown.
 */
package com.dorviria.radarx.app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.dorviria.radarx.domain.log
import kotlin.math.roundToInt

fun Context.composeMail(address: String, subject: String) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        // The mailto: URI with ACTION_VIEW makes the chooser offer apps that handle mail links.
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        putExtra(Intent.EXTRA_SUBJECT, subject)
    }
    try {
        startActivity(Intent.createChooser(intent, "Send mail..."))
    } catch(e: ActivityNotFoundException) {
        log.e("Failed to open email client")
        Toast.makeText(this, "Failed to open email client", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Reads the receiver as dp and rounds to whole pixels using the system display metrics; for
 * example, 10 at density 2.0 gives 20.
 */
val Number.toPx: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    ).roundToInt()

fun View.hideKeyboard() {
    (context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

fun Context.isRunningOnTestDevice(): Boolean {
    return try {
        val firebaseTestLab =
            Settings.System.getString(contentResolver, "firebase.test.lab") == "true"
        // True if the system setting reads "true" or the environment variable is "1"; any
        // exception yields false.
        firebaseTestLab || System.getenv("RUNNING_IN_APP_CENTER") == "1"
    } catch (e: Exception) {
        log.d(e, "Failed to detect if running on test device")
        false
    }
}

fun View.showKeyboardAndFocus() {
    // Requests focus first so the forced keyboard delivers input to this view.
    this.requestFocusFromTouch()
    (context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}
