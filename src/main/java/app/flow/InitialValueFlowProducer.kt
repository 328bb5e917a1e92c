/*
 * Cold flow that calls block on each collection and emits its result.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T: Any> asInitialValueFlow(block: () -> T): Flow<T> =
	flow {
		emit(block())
	}
