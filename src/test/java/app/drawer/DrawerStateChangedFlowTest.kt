/*
 * Checks under Robolectric that drawerStateChanges for the start gravity first emits the drawer's
 * current state, then one value per open or close of that drawer, and ignores the end drawer.
 */
package app.drawer

import android.app.Application
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrawerStateChangedFlowTest {

    @Test
    fun startDrawerReportsItsStateThenEachOpenAndClose() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val drawerLayout = DrawerLayout(activity)
        drawerLayout.addView(FrameLayout(activity))
        val start = FrameLayout(activity)
        // -1 is MATCH_PARENT, so this is a 300-pixel, full-height start drawer; the end drawer
        // below gives a second drawer whose moves must not be reported.
        drawerLayout.addView(start, DrawerLayout.LayoutParams(300, -1, GravityCompat.START))
        val end = FrameLayout(activity)
        drawerLayout.addView(end, DrawerLayout.LayoutParams(300, -1, Gravity.END))
        activity.setContentView(drawerLayout)
        // Runs queued main-looper work so the drawers are laid out before collection starts.
        shadowOf(Looper.getMainLooper()).idle()

        val states = mutableListOf<Boolean>()
        val scope = MainScope()
        drawerLayout.drawerStateChanges(GravityCompat.START).onEach { states += it }
            .launchIn(scope)
        // Lets the collector start and record the initial closed state, false.
        shadowOf(Looper.getMainLooper()).idle()
        // animate = false makes each change immediate, with no animation to wait on.
        drawerLayout.openDrawer(GravityCompat.START, false)
        drawerLayout.openDrawer(Gravity.END, false)
        drawerLayout.closeDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()

        // false from the initial state, true from the open, false from the close; the end drawer's
        // open adds nothing.
        assertEquals(listOf(false, true, false), states)
    }
}
