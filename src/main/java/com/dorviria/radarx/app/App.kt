/*
 * Application class that prepares process-wide services at startup. The steps run in a fixed
 * order: set a per-process WebView data directory, update the security provider, then configure
 * Mapbox. Mapbox loads its native libraries through SoLoader when that initializes, and falls back
 * to System.loadLibrary otherwise. Telemetry and request logging are switched off, and Mapbox's
 * HTTP traffic goes through the injected OkHttpClient.
 */
package com.dorviria.radarx.app

import android.app.Application
import android.os.Build
import android.webkit.WebView
import com.dorviria.radarx.app.util.updateAndroidSecurityProvider
import com.dorviria.radarx.domain.log
import com.facebook.soloader.SoLoader
import com.mapbox.mapboxsdk.LibraryLoader
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.module.http.HttpRequestUtil
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import okhttp3.OkHttpClient

/**
 * Main application.
 */
@HiltAndroidApp
class App : Hilt_App() {
    // Injected OkHttpClient.
    @Inject
    lateinit var okHttpClient: OkHttpClient

    /**
     * Install [Mapbox] client.
     */
    private fun setupMapbox() {
        // Use SoLoader only if it initializes
        val useSoLoader = try {
            SoLoader.init(this, false)
            true
        } catch (ignore: Exception) {
            false
        }

        // Load native libraries through SoLoader, falling back to System.loadLibrary
        LibraryLoader.setLibraryLoader(object :
            LibraryLoader() {
            override fun load(libName: String) {
                // If SoLoader initialized, it is tried first for each library, and an exception
                // from it still falls back to the system loader.
                if (useSoLoader) {
                    try {
                        SoLoader.loadLibrary(libName)
                    } catch (ignore: Exception) {
                        System.loadLibrary(libName)
                    }
                } else {
                    System.loadLibrary(libName)
                }
            }
        })

        // Pass null as access token.
        Mapbox.getInstance(this, null)
        // Disable telemetry.
        Mapbox.getTelemetry()?.setUserTelemetryRequestState(false)

        // Provide our OkHttpClient
        HttpRequestUtil.setOkHttpClient(okHttpClient)

        // Turns off request logging and the printing of request URLs on failure.
        HttpRequestUtil.setLogEnabled(false)
        HttpRequestUtil.setPrintRequestUrlOnFailure(false)
    }

    private fun enableStrictModeInDebugMode() {
    }

    private fun workaroundWebViewIssue() {
        // Application.getProcessName and WebView.setDataDirectorySuffix both exist only from API
        // 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val process = Application.getProcessName()
                // Only secondary processes get a suffix, named after the process, so they never
                // share the main process's WebView data directory.
                if (packageName != process) {
                    WebView.setDataDirectorySuffix(process)
                }
            } catch (e: Exception) {
                // A failure is logged and startup goes on.
                log.e(e)
            }
        }
    }

    override fun onCreate() {
        // Hilt injects fields during super.onCreate, so okHttpClient is set before setupMapbox
        // reads it.
        super.onCreate()

        // This must run before any WebView is created in the process.
        workaroundWebViewIssue()
        applicationContext.updateAndroidSecurityProvider()
        setupMapbox()
    }
}
