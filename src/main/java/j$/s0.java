package j$;

import java.util.function.LongPredicate;

public final class s0 implements j$.util.function.E {
    final LongPredicate a;

    private s0(LongPredicate delegate) {
        this.a = delegate;
    }

    /**
     * Returns null for null. A LongPredicateWrapper is unwrapped to its field a instead of being
     * wrapped again.
     */
    public static j$.util.function.E a(LongPredicate delegate) {
        return (delegate == null)
                ? null
                : (delegate instanceof LongPredicateWrapper)
                        ? ((LongPredicateWrapper) delegate).a
                        : new s0(delegate);
    }

    public boolean b(long value) {
        return this.a.test(value);
    }
}
