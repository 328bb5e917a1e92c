/*
 * Emits the drawer's open state for one gravity as Boolean values: the listener forwards each
 * callback value, and DrawerOpenStateGetter supplies the value emitted first.
 */
package app.drawer

import androidx.drawerlayout.widget.DrawerLayout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import reactivecircus.flowbinding.common.InitialValueFlow
import reactivecircus.flowbinding.common.asInitialValueFlow
import reactivecircus.flowbinding.common.checkMainThread

fun DrawerLayout.drawerStateChanges(gravity: Int): InitialValueFlow<Boolean> =
	callbackFlow {
		checkMainThread()

		val listener: DrawerListener = DrawerListener(gravity) { trySend(it) }
		addDrawerListener(listener)
		// Removing the listener on cancellation stops further sends to a closed channel.
		awaitClose { removeDrawerListener(listener) }
	}.asInitialValueFlow(DrawerOpenStateGetter(this, gravity))
