/*
 * Emits Unit for each toolbar navigation click while collected, and clears the navigation listener
 * once collection ends.
 */
package app.flow.toolbar

import androidx.appcompat.widget.Toolbar
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import x0.y.a0.b.x2.l.i2.c

fun Toolbar.navigationClicks(): Flow<Unit> =
	callbackFlow {
		c.M()

		setNavigationOnClickListener {
			trySend(Unit)
		}
		awaitClose {
			setNavigationOnClickListener(null)
		}
	}
