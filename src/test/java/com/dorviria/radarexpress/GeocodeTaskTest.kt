/*
 * Checks GeocodeTask and ReverseGeocodeTask against ShadowSearchGeocoder, whose canned addresses
 * each test sets before starting the task. The AsyncTask executor is overridden so each job runs
 * on the calling thread. The work therefore finishes inside execute, and get() returns the result
 * without idling a looper.
 */
package com.dorviria.radarexpress

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPausedAsyncTask

@RunWith(RobolectricTestRunner::class)
// The older screens use nothing of the manifest's App, so they run on a plain Application.
@Config(application = Application::class, shadows = [ShadowSearchGeocoder::class])
class GeocodeTaskTest {

    @Test
    fun aGeocoderAddressOutsideTheUsGivesNoLocation() {
        // Toronto's country code is CA, and the task is expected to give null for it.
        ShadowSearchGeocoder.addresses = listOf(ShadowSearchGeocoder.address("CA", "Toronto", "Ontario", 43.65, -79.38))
        ShadowPausedAsyncTask.overrideExecutor { it.run() }

        assertNull(GeocodeTask(RuntimeEnvironment.getApplication()).execute("Toronto").get())
    }

    @Test
    fun aReverseLookupKeepsTheLatitudeAndLongitudeInPlace() {
        // The expected result keeps the queried coordinates, not these, and shortens the place
        // name.
        ShadowSearchGeocoder.addresses = listOf(ShadowSearchGeocoder.address("US", "City of Springfield", "Illinois", 39.8, -89.64))
        ShadowPausedAsyncTask.overrideExecutor { it.run() }

        val found = ReverseGeocodeTask(RuntimeEnvironment.getApplication()).execute(SimpleLocation(39.78, -89.65, "")).get()

        assertEquals(SimpleLocation(39.78, -89.65, "Springfield, IL"), found)
    }
}
