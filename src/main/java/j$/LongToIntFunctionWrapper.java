/*
 * Holds a java LongToIntFunction and applies it through a; instances come only from wrap.
 */
package j$;

import java.util.function.LongToIntFunction;

public final class LongToIntFunctionWrapper {
    /**
     * Never null: wrap returns null itself for a null function.
     */
    final LongToIntFunction delegate;

    private LongToIntFunctionWrapper(LongToIntFunction delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns null for null. An x0_2 yields the LongToIntFunctionWrapper it already holds, so no
     * second holder is created.
     */
    public static LongToIntFunctionWrapper wrap(LongToIntFunction delegate) {
        return (delegate == null)
                ? null
                : (delegate instanceof x0_2)
                        ? ((x0_2) delegate).a
                        : new LongToIntFunctionWrapper(delegate);
    }

    /**
     * With x -> (int) (x % 7) held, a(10) returns 3.
     */
    public int a(long value) {
        return delegate.applyAsInt(value);
    }
}
