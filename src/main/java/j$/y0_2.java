/*
 * Exposes a java LongUnaryOperator as a j$ F. Method a builds andThen and method b builds compose:
 * each converts the j$ argument with z0_2.a, combines it with the java operator, and converts the
 * result back with c. Because c unwraps a z0_2 to the F inside it, a round trip through z0_2.a and
 * c returns the original object.
 */
package j$;

import java.util.function.LongUnaryOperator;

public final class y0_2 implements j$.util.function.F {
    final LongUnaryOperator a;

    private y0_2(LongUnaryOperator longUnaryOperator) {
        this.a = longUnaryOperator;
    }

    @Override // j$.util.function.F
    public j$.util.function.F a(j$.util.function.F operator) {
        return c(
                this.a.andThen(
                        z0_2.a(operator)));
    }

    @Override // j$.util.function.F
    public long applyAsLong(long value) {
        return this.a.applyAsLong(value);
    }

    @Override // j$.util.function.F
    public j$.util.function.F b(j$.util.function.F operator) {
        return c(
                this.a.compose(
                        z0_2.a(operator)));
    }

    /**
     * Returns null for null; a z0_2 yields its field a, and anything else gets a new y0_2.
     */
    public static j$.util.function.F c(LongUnaryOperator delegate) {
        return (delegate == null)
                ? null
                : (delegate instanceof z0_2)
                        ? ((z0_2) delegate).a
                        : new y0_2(delegate);
    }
}
