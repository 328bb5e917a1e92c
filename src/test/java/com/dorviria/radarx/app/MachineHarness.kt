/*
 * Runs an AppMachine under Robolectric without an activity, and builds one on the real
 * repositories. MachineHarness subscribes to the machine's effects as soon as it is built. For
 * each input it connects a one-element flow in its own scope and pumps the paused main looper
 * until that job completes, so collection, state changes and effects all happen on the test
 * thread. The scope's exception handler gathers failures from any coroutine, and the next send
 * rethrows them. realMachine wires the repositories with HTTP pointed at the local server, and
 * deviceAt gives the location provider a granted permission and a last known location.
 */
package com.dorviria.radarx.app

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.startup.Initializer
import com.dorviria.radarx.data.LocalServerRule
import com.dorviria.radarx.data.local.AddressDataSource
import com.dorviria.radarx.data.local.AddressProvider
import com.dorviria.radarx.data.local.ConnectionDataSource
import com.dorviria.radarx.data.local.ConnectionProvider
import com.dorviria.radarx.data.local.LegacySettingsProvider
import com.dorviria.radarx.data.local.LocationDataSource
import com.dorviria.radarx.data.local.LocationProvider
import com.dorviria.radarx.data.local.LocationSensorStatusProvider
import com.dorviria.radarx.data.local.PurchaseDataSource
import com.dorviria.radarx.data.local.PurchaseProvider
import com.dorviria.radarx.data.local.SettingsDataSource
import com.dorviria.radarx.data.local.SuspendBillingClient
import com.dorviria.radarx.data.remote.NwsNewDataSource
import com.dorviria.radarx.data.remote.NwsOldDataSource
import com.dorviria.radarx.data.remote.PlacesDataSource
import com.dorviria.radarx.data.remote.WeatherMapDataSource
import com.dorviria.radarx.data.repository.DeviceRepositoryImpl
import com.dorviria.radarx.data.repository.InfoRepositoryImpl
import com.dorviria.radarx.data.repository.MapRepositoryImpl
import com.dorviria.radarx.data.repository.PlacesRepositoryImpl
import com.dorviria.radarx.data.repository.PurchaseRepositoryImpl
import com.dorviria.radarx.domain.entity.Place
import com.mapbox.android.core.location.LocationEngineProvider
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Drives an AppMachine the way MainActivity does: each input goes through Machine.connect, outputs
 * reach states/effects on the main looper, which the test thread runs until the input's flows end.
 */
internal class MachineHarness(val machine: AppMachine) {
    /**
     * Every effect since construction; send remembers the size first and then slices off only the
     * effects added during its own input.
     */
    val effects = mutableListOf<AppEffect>()
    /**
     * Filled by the scope's exception handler. send rethrows the first entry, and the list is not
     * cleared, so after one failure every later send throws.
     */
    private val failures = mutableListOf<Throwable>()
    /**
     * SupervisorJob keeps one failed input from cancelling the effects collector or later inputs.
     * Dispatchers.Main runs on Robolectric's main looper, which only advances when send idles it.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, e -> failures += e }
    )

    init {
        // UNDISPATCHED starts collecting here before the constructor returns, so the collector is
        // subscribed before any input is sent rather than waiting for a looper pass.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { machine.effects.collect { effects += it } }
    }

    /**
     * Read straight from the machine, so it reflects whatever the last looper pass applied.
     */
    val state: AppState get() = machine.state

    /** Sends one input and returns the effects it produced, in order. */
    fun send(input: AppInput, timeoutMillis: Long = 20_000): List<AppEffect> {
        val from = effects.size
        // connect launches the input's work in the harness scope and returns the job that
        // completes once this single input's flows finish.
        val job = machine.connect(flowOf(input), scope)
        val end = System.currentTimeMillis() + timeoutMillis
        val looper = shadowOf(Looper.getMainLooper())
        // The job's work is posted to the main looper, so the loop idles it again and again. The
        // short sleep lets work on other threads, such as calls to the local server, post back.
        // With the default of 20_000 ms, an input still running after 20 s fails the check, which
        // names the input.
        while (!job.isCompleted) {
            check(System.currentTimeMillis() < end) { "$input did not finish" }
            looper.idle()
            Thread.sleep(2)
        }
        // One more pass runs anything the finished job posted, such as emitted effects, before the
        // effects are read.
        looper.idle()
        failures.firstOrNull()?.let { throw AssertionError("$input failed", it) }
        // toList copies the slice, because subList is only a view over a list that keeps growing.
        return effects.subList(from, effects.size).toList()
    }

    /**
     * Cancels the effects collector and any input still running.
     */
    fun close() = scope.cancel()
}

/**
 * An AppMachine on the real repositories, their HTTP clients sent to the local server by [local],
 * built as AppModule's providers build them.
 */
internal fun realMachine(local: LocalServerRule): AppMachine {
    val context: Application = RuntimeEnvironment.getApplication()
    // What the manifest's androidx.startup provider does on Android: multiplatform-settings keeps
    // the context in a static.
    (Class.forName("com.russhwolf.settings.SettingsInitializer").getDeclaredConstructor().newInstance()
        as Initializer<*>).create(context)
    // Every repository shares the same context, and every remote data source gets
    // local.httpClient, so no call leaves the test host.
    return AppMachine(
        DeviceRepositoryImpl(
            LocationDataSource(
                LocationProvider(
                    context,
                    LocationEngineProvider.getBestLocationEngine(context),
                    LocationSensorStatusProvider(context)
                )
            ),
            SettingsDataSource(LegacySettingsProvider(context.filesDir), local.json),
            ConnectionDataSource(ConnectionProvider())
        ),
        PlacesRepositoryImpl(
            AddressDataSource(AddressProvider(Geocoder(context, Locale.US))),
            PlacesDataSource(local.httpClient)
        ),
        InfoRepositoryImpl(NwsNewDataSource(local.httpClient), NwsOldDataSource(local.httpClient, local.json)),
        MapRepositoryImpl(WeatherMapDataSource(local.httpClient)),
        PurchaseRepositoryImpl(PurchaseDataSource(PurchaseProvider(SuspendBillingClient(context))))
    )
}

/** Location permission granted, the device at [coords]. */
internal fun deviceAt(coords: Place.Coords) {
    val context: Application = RuntimeEnvironment.getApplication()
    // Sets the location feature and the fine permission together, so both checks pass before the
    // app reads the location.
    shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LOCATION, true)
    shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Only the GPS provider gets a last known location. It is stamped with the current time and
    // has 20 m accuracy.
    shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
        latitude = coords.lat
        longitude = coords.lon
        accuracy = 20f
        time = System.currentTimeMillis()
    })
}
