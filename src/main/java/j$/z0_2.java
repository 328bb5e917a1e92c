/*
 * Exposes a j$ F as a java LongUnaryOperator, mirroring y0_2. andThen and compose convert the
 * argument with y0_2.c, delegate to F.a or F.b, and convert the result back with the static a. For
 * a plain java operator op, a(y0_2.c(op)) returns op itself, because c wraps op in a y0_2 and a
 * then unwraps it.
 */
package j$;

import java.util.function.LongUnaryOperator;

public final class z0_2 implements LongUnaryOperator {
    final j$.util.function.F a;

    private z0_2(j$.util.function.F operator) {
        this.a = operator;
    }

    @Override // java.util.function.LongUnaryOperator
    public LongUnaryOperator andThen(LongUnaryOperator longUnaryOperator) {
        return a(
                this.a.a(y0_2.c(longUnaryOperator)));
    }

    @Override // java.util.function.LongUnaryOperator
    public long applyAsLong(long value) {
        return this.a.applyAsLong(value);
    }

    @Override // java.util.function.LongUnaryOperator
    public LongUnaryOperator compose(LongUnaryOperator longUnaryOperator) {
        return a(
                this.a.b(y0_2.c(longUnaryOperator)));
    }

    /**
     * Returns null for null; a y0_2 yields its inner java operator, and any other F gets a new
     * z0_2.
     */
    public static LongUnaryOperator a(j$.util.function.F operator) {
        return (operator == null)
                ? null
                : (operator instanceof y0_2)
                        ? ((y0_2) operator).a
                        : new z0_2(operator);
    }
}
