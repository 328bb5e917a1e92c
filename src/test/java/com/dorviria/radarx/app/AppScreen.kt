/*
 * Starts MainActivity the way the launcher does, after resetting the process-wide state an earlier
 * test may have left. The previous screen is torn down, androidx.startup's singleton is cleared
 * and its provider set up again. Location permission is denied, and the location providers get a
 * last-known fix. With grant, the constructor then waits for the purchase check and answers the
 * permission request with a grant. Tests use idleUntil to run the main looper until a condition
 * holds, and read the map binding, title and snackbar; describe() summarises the screen for
 * timeout messages.
 */
package com.dorviria.radarx.app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import com.dorviria.radarx.app.databinding.MapFragmentBinding
import com.google.android.material.snackbar.SnackbarContentLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Kansas City, MO: the local server's place with an active tornado warning. */
const val KC_LAT = 39.0997
const val KC_LON = -94.5786

/**
 * The app as its host starts it: the launcher intent of the manifest with the real App and Hilt
 * graph, the start-up provider the manifest declares, the device at a place and location granted once
 * the purchase check has answered (as at a first start).
 */
class AppScreen(lat: Double? = KC_LAT, lon: Double? = KC_LON, grant: Boolean = true) {
    val app: Application = RuntimeEnvironment.getApplication()
    val controller: ActivityController<MainActivity>
    /**
     * The controller's current activity, looked up on each access.
     */
    val activity: MainActivity get() = controller.get()

    init {
        // The app of an earlier test must not keep running (its flows would write to this test's
        // settings store, which the settings library reaches through one static context).
        previous?.let { runCatching { it.controller.pause().stop().destroy() } }
        // Recording this screen lets the next constructor shut it down; runCatching ignores
        // failures while doing so.
        previous = this
        // Each test is a new process to the app: androidx.startup must not keep the instance (and the
        // initialized settings context) of an earlier test's App.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Setting up the provider under the package's androidx-startup authority runs the start-up
        // initializers again, now against a fresh AppInitializer.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // Location is asked at every start and, with [grant], granted once the purchase check has stored
        // the store's answer: the start-up's settings writes can undo each other when they overlap.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Both location features are reported present, so package-manager checks see a device with
        // location and GPS.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LOCATION, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true)
        // Passing null for either coordinate leaves the providers as they are, with no last-known
        // fix.
        if (lat != null && lon != null) {
            val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { provider ->
                shadowOf(manager).setProviderEnabled(provider, true)
                // The GPS and network providers get the same fix, dated now with 20 m accuracy, so
                // whichever the app reads gives Kansas City by default.
                shadowOf(manager).setLastKnownLocation(provider, Location(provider).apply {
                    latitude = lat
                    longitude = lon
                    accuracy = 20f
                    time = System.currentTimeMillis()
                })
            }
        }
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The manifest's launcher intent gets FLAG_ACTIVITY_NEW_TASK, and setup() runs the
        // activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity::class.java, launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup()
        if (grant) {
            // Waits up to idleUntil's default of 20 seconds for a non-null isRemoveAdsPurchased
            // before touching the permission request.
            idleUntil("the purchase check") { machine.state.settings?.isRemoveAdsPurchased != null }
            // Every asked permission is granted in the shadow app and answered true.
            answerPermissionRequest { permission -> shadowOf(app).grantPermissions(permission); true }
        }
    }

    /**
     * Waits for the app's permission request (the system dialog Robolectric records as a started
     * activity) and answers it as the dialog does: a result per permission, or none when cancelled.
     */
    fun answerPermissionRequest(answer: (String) -> Boolean?): List<String> {
        var found: Intent? = null
        idleUntil("a location permission request") {
            // nextStartedActivityForResult removes the record it returns, so found stays set once
            // seen and the poll ends on the first request.
            found = shadowOf(activity).nextStartedActivityForResult?.intent
            found != null
        }
        val request = found!!
        // It is taken off the started activities too, so that a test sees only what it starts next.
        if (shadowOf(activity).peekNextStartedActivity()?.action == request.action) shadowOf(activity).nextStartedActivity
        // The names come from the request itself, so the answer covers exactly what the app asked,
        // in its order.
        val asked = request.getStringArrayExtra(PERMISSION_NAMES)!!.toList()
        // answer is called twice for each answered permission, here and below, so it must give the
        // same value each time; null leaves a permission out of the result.
        val answered = asked.filter { answer(it) != null }
        // If every answer is null, the result is null and is delivered as RESULT_CANCELED with no
        // data. For example, granting fine and returning null for coarse sends only the fine
        // permission, marked granted.
        val result = if (answered.isEmpty()) null else Intent()
            .putExtra(PERMISSION_NAMES, answered.toTypedArray())
            .putExtra(PERMISSION_RESULTS, answered.map { if (answer(it) == true) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray())
        shadowOf(activity).receiveResult(request, if (result == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
        // Returns what was asked, whatever was answered.
        return asked
    }

    /** Runs the main looper, with the network on other threads, until [done] holds (or fails after a while). */
    fun idleUntil(what: String = "the screen to settle", timeoutMs: Long = 20_000, done: () -> Boolean = { false }): AppScreen {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Each pass idles the main looper first, so work that network threads posted since the
            // last pass runs before done is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return this
            // done is checked before the deadline, so a condition that holds on the last pass
            // still succeeds; the failure message carries describe().
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; screen: ${describe()}" }
            // The 20 ms pause gives background threads time to progress between passes.
            Thread.sleep(20)
        }
    }

    /**
     * Binds afresh on each access; the !! on findFragmentById and requireView throw while the map
     * fragment or its view does not exist yet.
     */
    val map: MapFragmentBinding
        get() = MapFragmentBinding.bind(activity.supportFragmentManager.findFragmentById(R.id.mapFragmentContainerView)!!.requireView())

    /**
     * An absent title reads as an empty string.
     */
    val title: String get() = map.toolbar.title?.toString() ?: ""

    /**
     * Looks one level into each child group of the snackbar container for a SnackbarContentLayout
     * and returns its message, or null when the container or a snackbar is missing.
     */
    fun snackbarText(): String? = activity.findViewById<ViewGroup>(R.id.snackbarContainer)?.let { container ->
        container.children.filterIsInstance<ViewGroup>().flatMap { it.children }
            .filterIsInstance<SnackbarContentLayout>().firstOrNull()?.messageView?.text?.toString()
    }

    /** What the screen shows: the title, the visible chips and any message. */
    fun describe(): String = buildString {
        // runCatching keeps describe from throwing inside a timeout message; when the map is not
        // there yet, it reports why instead.
        runCatching {
            append("title=\"").append(title).append('"')
            // Only chips currently visible are listed; hazard chips count only when their row is a
            // TextView.
            val chips = listOf(map.infoChip, map.timeChip).filter { it.visibility == View.VISIBLE }
            chips.forEach { append(", chip=\"").append(it.text).append('"') }
            val hazards = map.alertChipRecyclerView
            (0 until hazards.childCount).map { hazards.getChildAt(it) }.filterIsInstance<TextView>()
                .forEach { append(", hazard=\"").append(it.text).append('"') }
            snackbarText()?.let { append(", message=\"").append(it).append('"') }
        }.onFailure { append("(no map yet: ").append(it.message).append(')') }
    }

    private companion object {
        /**
         * One slot shared by every AppScreen, holding the last one built.
         */
        var previous: AppScreen? = null

        // PackageManager's extras of the permission dialog's answer (system API)
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }
}
