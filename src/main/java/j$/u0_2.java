package j$;

import java.util.function.LongToDoubleFunction;

/** Holds a java.util.function.LongToDoubleFunction for the j$ library */
public final class u0_2 {
    final LongToDoubleFunction a;

    private u0_2(LongToDoubleFunction delegate) {
        this.a = delegate;
    }

    /**
     * Returns null for null. A v0_2 yields the u0_2 it already holds, so no second holder is
     * created.
     */
    public static u0_2 b(LongToDoubleFunction delegate) {
        return (delegate == null)
                ? null
                : (delegate instanceof v0_2)
                        ? ((v0_2) delegate).a
                        : new u0_2(delegate);
    }

    public double a(long value) {
        return a.applyAsDouble(value);
    }
}
