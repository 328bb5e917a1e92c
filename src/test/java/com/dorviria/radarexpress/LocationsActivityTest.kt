/*
 * Drives LocationsActivity over a saved-locations file written with Java serialization before the
 * screen starts. Each test begins from three places with Greenville as home, an empty geocoder
 * shadow and AsyncTasks that run inline. Tests act on the screen through search, long-press
 * delete, the home radio buttons and item taps. They check both the visible rows and, after
 * pause(), the file read back with saved(). The list is looked up once in start(), so a test that
 * needs another screen builds its own.
 */
package com.dorviria.radarexpress

import android.app.Application
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import com.dorviria.radarx.app.R
import com.dorviria.radarx.data.LocalServerRule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
// The older screens use nothing of the manifest's App, so they run on a plain Application.
@Config(application = Application::class, shadows = [ShadowSearchGeocoder::class])
class LocationsActivityTest {

    @get:Rule
    val server = LocalServerRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * start() writes this file before the activity exists and saved() reads it back, so both use
     * the same path in the app's files directory.
     */
    private val file = File(app.filesDir, "SavedLocationsFile.dat")

    private val raleigh = SimpleLocation(35.78, -78.64, "Raleigh, NC")
    private val greenville = SimpleLocation(35.61, -77.37, "Greenville, NC")
    private val wilmington = SimpleLocation(34.21, -77.89, "Wilmington, NC")

    private lateinit var controller: ActivityController<LocationsActivity>
    private lateinit var list: ListView

    @Before
    fun start() {
        // The file as the old app wrote it: Java serialization, Greenville the home location.
        ObjectOutputStream(file.outputStream()).use {
            it.writeObject(SavedLocationsFile(arrayListOf(raleigh, greenville, wilmington), greenville))
        }
        // The host's geocoder answers nothing (the shadow's list outlives another test class's run).
        ShadowSearchGeocoder.addresses = emptyList()
        // The screen's background tasks run at once; their results arrive through the main looper.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        val intent = Intent(app, LocationsActivity::class.java)
        // setup() takes the activity through create, start and resume; the idle that follows
        // delivers the file load's result, so the list is filled before it is looked up.
        controller = Robolectric.buildActivity(LocationsActivity::class.java, intent).setup()
        idle()
        list = controller.get().findViewById(R.id.locationList)!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The rows below the header as the user sees them: name, and whether its home button is checked. */
    private fun rows() = (1 until list.childCount).map { i ->
        val row = list.getChildAt(i)!!
        // Assumes every row is laid out as a child of the list; a row out of view would be missing
        // from the result.
        row.findViewById<TextView>(R.id.nameTextView)!!.text.toString() to
            row.findViewById<RadioButton>(R.id.homeRadioButton)!!.isChecked
    }

    /**
     * Deserializes the whole file on each call; the cast throws if the file holds anything other
     * than a SavedLocationsFile.
     */
    private fun saved() = ObjectInputStream(file.inputStream()).use { it.readObject() as SavedLocationsFile }

    @Test
    fun showsTheSavedLocationsWithTheHomeMarked() {
        assertEquals(listOf("Raleigh, NC" to false, "Greenville, NC" to true, "Wilmington, NC" to false), rows())
    }

    /**
     * Setting the text and clicking search starts the lookup; the idle lets its result reach the
     * list before the caller asserts.
     */
    private fun search(text: String) {
        controller.get().findViewById<EditText>(R.id.locationInput)!!.setText(text)
        controller.get().findViewById<android.view.View>(R.id.searchButton)!!.performClick()
        idle()
    }

    @Test
    fun aPlaceNameAndAPostalCodeFoundThroughGeoNamesAreAddedOnTopAndSaved() {
        // The geocoder answers nothing, so the search falls back to GeoNames at the local server.
        search("Miami, FL")
        // New places go on top, so Kansas City from postal code 64106 ends above Miami, giving
        // five rows with Greenville still home.
        search("64106")

        assertEquals(
            listOf("Kansas City, MO" to false, "Miami, FL" to false, "Raleigh, NC" to false, "Greenville, NC" to true, "Wilmington, NC" to false),
            rows(),
        )
        // The file is read only after the pause, which is when the test expects the list to have
        // been written.
        controller.pause()
        assertEquals(
            SavedLocationsFile(arrayListOf(SimpleLocation(39.0997, -94.5786, "Kansas City, MO"), SimpleLocation(25.7617, -80.1918, "Miami, FL"), raleigh, greenville, wilmington), greenville),
            saved(),
        )
    }

    @Test
    fun anUnknownPlaceSaysNoMatchAndAddsNothing() {
        search("Atlantis, XX")

        assertEquals("No match found. Make sure you spelled the city and state correctly.", ShadowToast.getTextOfLatestToast())
        // Three rows means only the locations from start(), with none added.
        assertEquals(3, rows().size)
    }

    @Test
    fun aDeletedLocationAndTheChosenHomeAreSaved() {
        // What the list does on a long press of the first location (the header is row 0).
        list.onItemLongClickListener!!.onItemLongClick(list, list.getChildAt(1), 1, list.getItemIdAtPosition(1))
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The idle lets the deletion reach the list; with Raleigh gone, child 1 is Greenville and
        // child 2 Wilmington, whose radio button the next line checks to make it home.
        idle()
        list.getChildAt(2)!!.findViewById<RadioButton>(R.id.homeRadioButton)!!.performClick()
        idle()

        assertEquals(listOf("Greenville, NC" to false, "Wilmington, NC" to true), rows())
        // After the pause the file must hold just the two remaining places, with the home moved
        // from Greenville to Wilmington.
        controller.pause()
        assertEquals(SavedLocationsFile(arrayListOf(greenville, wilmington), wilmington), saved())
    }

    @Test
    fun leavingBeforeTheLocationsHaveLoadedKeepsTheFile() {
        // The load of the file waits, so the screen is left before its list exists.
        ShadowPausedAsyncTask.overrideExecutor { }
        // The assert expects the file unchanged after this pause: still the three places with
        // Greenville as home.
        Robolectric.buildActivity(LocationsActivity::class.java, Intent(app, LocationsActivity::class.java)).setup().pause()

        assertEquals(SavedLocationsFile(arrayListOf(raleigh, greenville, wilmington), greenville), saved())
    }

    @Test
    fun tappingALocationReturnsItsCoordinatesAndName() {
        // Child 3 is the third location, Wilmington, since child 0 is the header; a result code of
        // 1 equals Activity.RESULT_FIRST_USER.
        list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3))

        val shadow = shadowOf(controller.get())
        assertEquals(1, shadow.resultCode)
        // A delta of 0.0 demands the exact stored doubles, and the 0.0 default would fail these if
        // an extra were missing.
        assertEquals(34.21, shadow.resultIntent.getDoubleExtra("latitude", 0.0), 0.0)
        assertEquals(-77.89, shadow.resultIntent.getDoubleExtra("longitude", 0.0), 0.0)
        assertEquals("Wilmington, NC", shadow.resultIntent.getStringExtra("name"))
    }
}
