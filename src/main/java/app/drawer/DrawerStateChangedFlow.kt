package app.drawer

import androidx.drawerlayout.widget.DrawerLayout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.sendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import x0.y.a0.b.x2.l.i2.c

fun DrawerLayout.drawerStateChanges(gravity: Int): Flow<Int> =
	callbackFlow {
		c.M()

		val listener: DrawerListener = DrawerListener(gravity, performFlow = { sendBlocking(it) })
		addDrawerListener(listener)
		// Removing only this listener leaves any other drawer listeners on the layout attached.
		awaitClose { removeDrawerListener(listener) }
	}
