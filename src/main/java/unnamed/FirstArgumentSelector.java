/*
 * Returns its first argument, cast to f0, and discards the second after casting it to j, as a
 * two-argument Kotlin function. Both kinds and both shared instances behave the same.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FirstArgumentSelector extends Lambda implements Function2 {
    public static final FirstArgumentSelector FIRST_INSTANCE = new FirstArgumentSelector(0);
    public static final FirstArgumentSelector SECOND_INSTANCE = new FirstArgumentSelector(1);
    public final int kind;

    public FirstArgumentSelector(int i) {
        super(2);
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int i = this.kind;
        if (i == 0) {
            y0.a.b3.f0 state = (y0.a.b3.f0) first;
            // The casts still run, so a non-null second argument that is not a j throws
            // ClassCastException even though it goes unused.
            x0.s.j element = (x0.s.j) second;
            return state;
        } else if (i == 1) {
            y0.a.b3.f0 state = (y0.a.b3.f0) first;
            x0.s.j element = (x0.s.j) second;
            return state;
        } else {
            // Any kind other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }
}
