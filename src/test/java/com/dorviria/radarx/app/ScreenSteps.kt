/*
 * Shared steps for the activity-level tests: fixed places, settings seeded into shared preferences
 * before launch, and waits that let the running app settle. A test usually seeds with
 * storeBeforeStart, launches with startedAtKansasCity and then opens overlays. Each step blocks by
 * idling the screen until a condition holds. settled also requires the machine's state object to
 * stay the same for 300 ms with no load flag set. openSettings swaps the machine's
 * deviceRepository by reflection to count writes, and puts the original back before it returns.
 */
package com.dorviria.radarx.app

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.dorviria.radarx.app.MainActivity.Companion.FragmentTag
import com.dorviria.radarx.app.databinding.SettingsFragmentBinding
import com.dorviria.radarx.data.local.entity.SerializableAppSettingsV8
import com.dorviria.radarx.data.local.entity.SerializablePlace
import com.dorviria.radarx.domain.Right
import com.dorviria.radarx.domain.entity.AppSettings
import com.dorviria.radarx.domain.entity.Place
import com.dorviria.radarx.domain.repository.DeviceRepository
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.robolectric.RuntimeEnvironment

// Steps the overlay and drawer job tests share.

val DENVER = Place(Place.Coords(39.7392, -104.9903), Place.Name("Denver, CO"))
val MIAMI = Place(Place.Coords(25.7617, -80.1918), Place.Name("Miami, FL"))
val KANSAS_CITY = Place(Place.Coords(KC_LAT, KC_LON), Place.Name("Kansas City, MO"))

/** Stores settings with [places] the way the app stores them, before the app starts. */
fun storeBeforeStart(vararg places: Place, change: (SerializableAppSettingsV8) -> SerializableAppSettingsV8 = { it }) {
    val app = RuntimeEnvironment.getApplication()
    // Starts from the default V8 settings, replaces the places, then applies change. A place with
    // a null name throws here through !!.
    val settings = change(SerializableAppSettingsV8.DEFAULT.copy(places = places.map {
        SerializablePlace(SerializablePlace.Coords(it.coords.lat, it.coords.lon), SerializablePlace.Name(it.name!!.value))
    }))
    // Written under the package name plus "_preferences" and committed synchronously, so the value
    // is on disk before the activity is created.
    app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
        .putString(SerializableAppSettingsV8.KEY, Json.encodeToString(SerializableAppSettingsV8.serializer(), settings))
        .commit()
}

/** The app started at Kansas City, once its place is shown and its loads are done. */
fun startedAtKansasCity(): AppScreen {
    val screen = AppScreen()
    // runCatching turns a title read before the views exist into false, so the wait simply tries
    // again.
    return screen.idleUntil("the device place") { runCatching { screen.title == "Kansas City, MO" }.getOrDefault(false) }.settled()
}

/**
 * Waits until nothing loads and the state has stayed the same for a moment: a screen re-renders
 * on every state change, and a radio re-checked by a render sends its choice again.
 */
fun AppScreen.settled(): AppScreen {
    // Compares by identity, so any new state object, even an equal one, restarts the quiet window.
    var last = machine.state
    var since = System.currentTimeMillis()
    return idleUntil("the app to settle") {
        val state = machine.state
        if (state !== last) {
            last = state
            since = System.currentTimeMillis()
        }
        // All seven load flags must be clear and the last change at least 300 ms old. For example,
        // a change at t=1000 lets the step return only on a check after t=1300.
        with(state) {
            !isPlaceCoordsLoading && !isPlaceNameLoading && !isInfoLoading && !isAlertGeoJsonLoading &&
                !isRadarTimesLoading && !isCloudTimesLoading && !isMetarGeoJsonLoading
        } && System.currentTimeMillis() - since > 300
    }
}

/**
 * Fetched through the activity's ViewModelProvider, so it is the same AppMachine instance the
 * activity drives.
 */
val AppScreen.machine: AppMachine get() = ViewModelProvider(activity)[AppMachine::class.java]

/** The settings as stored now. */
fun AppScreen.stored(): AppSettings = runBlocking { (machine.deviceRepository.getSettings() as Right).value }

/** The view of the overlay shown under [tag], or null while there is none. */
fun AppScreen.overlay(tag: FragmentTag): View? =
    activity.supportFragmentManager.findFragmentByTag(tag.name)?.view

/**
 * Opens the settings screen from the menu. Its first render checks the stored choice of each of its
 * three groups (map, zoom buttons, default place), and each check sends that choice again, to be
 * read and written back whole (first-commit design): the step returns once those three writes are
 * done, so that none of them lands after a choice the test makes. (The writes change nothing, so
 * the machine's repository is wrapped to count them.)
 */
fun AppScreen.openSettings(): SettingsFragmentBinding {
    // Replaces the field by reflection with a delegate that forwards every call and counts each
    // setSettings only after it returns.
    val field = AppMachine::class.java.getDeclaredField("deviceRepository").apply { isAccessible = true }
    val repository = field.get(machine) as DeviceRepository
    val writes = AtomicInteger()
    field.set(machine, object : DeviceRepository by repository {
        override suspend fun setSettings(settings: AppSettings) = repository.setSettings(settings).also { writes.incrementAndGet() }
    })
    map.bottomToolbar.menu.performIdentifierAction(R.id.action_settings, 0)
    idleUntil("the settings and their shown choices stored again") {
        // One write per group, three in all, must land before the step goes on. If fewer arrive,
        // idleUntil times out.
        overlay(FragmentTag.SETTINGS_FRAGMENT_TAG) != null && writes.get() >= 3
    }
    // Restored before returning, so later writes go to the original repository and are not
    // counted.
    field.set(machine, repository)
    return SettingsFragmentBinding.bind(overlay(FragmentTag.SETTINGS_FRAGMENT_TAG)!!)
}

/** Taps a toolbar's navigation (back) button. */
fun Toolbar.tapNavigation() {
    // Picks the toolbar's child ImageButton whose drawable is the navigation icon. first throws if
    // none matches.
    children.filterIsInstance<ImageButton>().first { it.drawable == navigationIcon }.performClick()
}
