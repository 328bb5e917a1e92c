/*
 * Launches the app against the local server and checks that it shows Kansas City with its
 * conditions chip. It waits for the title and the chip together, then prints a description of the
 * screen. It writes a screenshot of the whole window to the path in the radarx.screenshot
 * property, by default target/screenshot.png. The title is asserted last, so the picture is saved
 * even when that assertion fails.
 */
package com.dorviria.radarx.app

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap
import java.io.File
import com.dorviria.radarx.data.LocalServerRule
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The start: the launcher activity with the real App and Hilt graph against the local server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    companion object {
        @ClassRule @JvmField val server = LocalServerRule()
    }

    @Test
    fun showsTheDevicePlaceAndItsConditions() {
        val screen = AppScreen()
        screen.idleUntil("the place and its conditions") {
            runCatching { screen.title == "Kansas City, MO" && screen.map.infoChip.visibility == View.VISIBLE }.getOrDefault(false)
        }
        println("The screen shows: " + screen.describe())
        val png = File(System.getProperty("radarx.screenshot", "target/screenshot.png"))
        // NATIVE graphics mode lets drawToBitmap render real pixels, which are compressed
        // losslessly at quality 100.
        png.outputStream().use { screen.activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
        assertEquals("Kansas City, MO", screen.title)
    }
}
