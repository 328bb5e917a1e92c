/*
 * Starts AlertActivity with extras and checks the title and body it shows, including the fallback
 * text when no body extra is given.
 */
package com.dorviria.radarexpress

import android.app.Application
import android.content.Intent
import android.widget.TextView
import com.dorviria.radarx.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The older screens use nothing of the manifest's App, so they run on a plain Application.
@Config(application = Application::class)
class AlertActivityTest {

    /**
     * extras runs on a fresh Intent, and setup drives the activity through create, start and
     * resume so its views exist.
     */
    private fun start(extras: Intent.() -> Unit): AlertActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AlertActivity::class.java).apply(extras)
        return Robolectric.buildActivity(AlertActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheAlertTitleAndItsHtmlText() {
        val activity = start {
            putExtra("hazard", "Tornado Warning")
            // The body is read as HTML, so <br/> shows as a line break, checked below as \n.
            putExtra("hazardString", "Take shelter now.<br/>Until 5 PM.")
        }

        assertEquals("Tornado Warning", activity.supportActionBar!!.title)
        assertEquals("Take shelter now.\nUntil 5 PM.", activity.findViewById<TextView>(R.id.alertText)!!.text.toString())
    }

    @Test
    fun saysTextNotAvailableWithoutText() {
        // No hazardString extra, so the body falls back to the placeholder.
        val activity = start { putExtra("hazard", "Flood Watch") }

        assertEquals("Text not available.", activity.findViewById<TextView>(R.id.alertText)!!.text.toString())
    }
}
