/*
 * Builds a ForecastActivity from an intent carrying a CurrentObservations with two forecast
 * periods. It then reads back each list row's period and text, and expects them in the order the
 * entries were put into forecasts.
 */
package com.dorviria.radarexpress

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import com.dorviria.radarx.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
// The older screens use nothing of the manifest's App, so they run on a plain Application.
@Config(application = Application::class)
class ForecastActivityTest {

    @Test
    fun listsTheForecastPeriodsInOrder() {
        // The keys become the period labels and the values the text of each row, so the expected
        // pairs below mirror these two puts exactly.
        val observations = CurrentObservations().apply {
            forecasts["Tonight"] = "Clear, with a low around 40."
            forecasts["Tuesday"] = "Sunny, with a high near 65."
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ForecastActivity::class.java)
            .putExtra("currentObservations", observations)

        val activity = Robolectric.buildActivity(ForecastActivity::class.java, intent).setup().get()
        // Idling the main looper runs whatever setup posted, so the list has its rows before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<ListView>(R.id.forecast)!!
        // Only rows the ListView has laid out are its children, so this reads the visible rows;
        // the assert expects both periods among them.
        val rows = (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)!!
            row.findViewById<TextView>(R.id.forecastPeriod)!!.text.toString() to
                row.findViewById<TextView>(R.id.forecastText)!!.text.toString()
        }
        assertEquals(
            listOf("Tonight" to "Clear, with a low around 40.", "Tuesday" to "Sunny, with a high near 65."),
            rows,
        )
    }
}
