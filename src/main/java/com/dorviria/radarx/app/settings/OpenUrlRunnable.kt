/*
 * Loads an AppEffect.OpenUrl's URL into the WebView when run; any other effect type makes the cast
 * throw.
 */
package com.dorviria.radarx.app.settings

import android.webkit.WebView
import com.dorviria.radarx.app.AppEffect

internal class OpenUrlRunnable(
    private val webView: WebView,
    private val effect: AppEffect
) : Runnable {
    override fun run() {
        webView.loadUrl((effect as AppEffect.OpenUrl).url)
    }
}
