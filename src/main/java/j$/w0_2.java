package j$;

import java.util.function.LongToIntFunction;

public final class w0_2 {
    final LongToIntFunction a;

    private w0_2(LongToIntFunction delegate) {
        this.a = delegate;
    }

    /**
     * Returns null for null. An x0_2 yields the w0_2 it already holds, so no second holder is
     * created.
     */
    public static w0_2 b(LongToIntFunction delegate) {
        return (delegate == null)
                ? null
                : (delegate instanceof x0_2)
                        ? ((x0_2) delegate).a
                        : new w0_2(delegate);
    }

    public int a(long value) {
        return a.applyAsInt(value);
    }
}
