/*
 * Emits Unit for each end-icon click while collected, and checks that collection starts on the
 * main thread.
 */
package app.flow.material

import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import reactivecircus.flowbinding.common.checkMainThread

fun TextInputLayout.endIconClicks(): Flow<Unit> =
	callbackFlow {
		checkMainThread()

		setEndIconOnClickListener {
			trySend(Unit)
		}
		// Clearing the listener on close stops the icon sending into a closed channel.
		awaitClose {
			setEndIconOnClickListener(null)
		}
	}
