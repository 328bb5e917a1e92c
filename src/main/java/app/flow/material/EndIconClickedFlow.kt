package app.flow.material

import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.sendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import x0.y.a0.b.x2.l.i2.c

fun TextInputLayout.endIconClicks(): Flow<Unit> =
	callbackFlow {
		c.M()

		setEndIconOnClickListener {
			sendBlocking(Unit)
		}
		// Setting null on close drops this producer's listener once collection ends.
		awaitClose {
			setEndIconOnClickListener(null)
		}
	}
