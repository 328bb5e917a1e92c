/*
 * Base for context elements identified by a fixed key. Lookup, key removal and combining are
 * delegated to CoroutineContextOps, while fold applies the operation to this element alone.
 */
package coroutine.context;

import functions.BinaryFunction;

import kotlin.coroutines.CoroutineContext;

public abstract class AbstractContextElement implements ContextElement {
    public final ElementKey key;

    public AbstractContextElement(ElementKey key) {
        this.key = key;
    }

    @Override
    public final ElementKey getKey() {
        return this.key;
    }

    @Override
    public ContextElement get(ElementKey key) {
        return CoroutineContextOps.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(ElementKey key) {
        return CoroutineContextOps.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // The given context is passed first and this element second.
        return CoroutineContextOps.plus(coroutineContext, this);
    }

    @Override
    public final Object fold(Object obj, BinaryFunction operation) {
        // A single element folds with one call of the operation on the accumulator and itself.
        return operation.invoke(obj, this);
    }
}
