/*
 * Checks that toPx scales dp by the xhdpi density of 2: 16 dp gives 32 px, and 1.4 dp gives 2.8,
 * which is rounded to 3 rather than cut to 2.
 */
package com.dorviria.radarx.app.util

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidExtensionsTest {

    @Test
    @Config(qualifiers = "xhdpi")
    fun dpBecomePixelsAtTheScreenDensity() {
        assertEquals(32, 16.toPx)
        assertEquals(3, 1.4.toPx)
    }
}
