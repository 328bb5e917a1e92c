/*
 * Applies the held function through a; instances come only from wrap.
 */
package j$;

import java.util.function.LongToDoubleFunction;

/** Holds a java.util.function.LongToDoubleFunction for the j$ library */
public final class LongToDoubleFunctionWrapper {
    /**
     * Set once by the private constructor; a null function never reaches it, since wrap returns
     * null first.
     */
    final LongToDoubleFunction delegate;

    private LongToDoubleFunctionWrapper(LongToDoubleFunction delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns null for null. A v0_2 yields the LongToDoubleFunctionWrapper it already holds, so no
     * second holder is created.
     */
    public static LongToDoubleFunctionWrapper wrap(LongToDoubleFunction delegate) {
        return (delegate == null)
                ? null
                : (delegate instanceof v0_2)
                        ? ((v0_2) delegate).a
                        : new LongToDoubleFunctionWrapper(delegate);
    }

    /**
     * With x -> x / 2.0 held, a(3) returns 1.5.
     */
    public double a(long value) {
        return delegate.applyAsDouble(value);
    }
}
