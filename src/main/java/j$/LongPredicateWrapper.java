/*
 * Presents a j$.util.function.E as a java.util.function.LongPredicate: test forwards to its b, and
 * and, or and negate compose on the j$ side and then rewrap the result.
 */
package j$;

import java.util.function.LongPredicate;

public final class LongPredicateWrapper implements LongPredicate {
    /**
     * The j$ predicate this object forwards to.
     */
    final j$.util.function.E a;

    @Override
    public LongPredicate and(LongPredicate longPredicate) {
        // The argument goes through s0.a first; if the combined result is an s0, wrap returns its
        // inner LongPredicate rather than a new wrapper.
        return wrap(a.and(s0.a(longPredicate)));
    }

    @Override
    public LongPredicate negate() {
        return wrap(a.negate());
    }

    @Override
    public LongPredicate or(LongPredicate longPredicate) {
        return wrap(a.or(s0.a(longPredicate)));
    }

    @Override
    public boolean test(long value) {
        // With a delegate whose b checks value > 0, test(5) is true and test(0) is false.
        return a.b(value);
    }

    /**
     * Private so that instances come only from wrap, which never wraps an s0.
     */
    private LongPredicateWrapper(j$.util.function.E delegate) {
        this.a = delegate;
    }

    /**
     * Returns null for null. An s0 is unwrapped to the LongPredicate it holds, so a predicate
     * converted to j$ and back is the original object.
     */
    public static LongPredicate wrap(j$.util.function.E delegate) {
        return (delegate == null)
                ? null
                : (delegate instanceof s0)
                        ? ((s0) delegate).a
                        : new LongPredicateWrapper(delegate);
    }
}
