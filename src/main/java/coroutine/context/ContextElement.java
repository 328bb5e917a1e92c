/*
 * Coroutine context entry that exposes the key identifying it.
 */
package coroutine.context;

import kotlin.coroutines.CoroutineContext;

public interface ContextElement extends CoroutineContext {
    ElementKey getKey();
}
