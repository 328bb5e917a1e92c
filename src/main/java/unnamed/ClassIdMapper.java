/*
 * Turns a Class argument into the result of the static call e.c, as a one-argument Kotlin
 * function. Both shared instances, and both kind values 0 and 1, run the same call.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClassIdMapper extends Lambda implements Function1 {
    public static final ClassIdMapper FIRST_INSTANCE = new ClassIdMapper(0);
    public static final ClassIdMapper SECOND_INSTANCE = new ClassIdMapper(1);
    public final int kind;

    public ClassIdMapper(int i) {
        super(1);
        this.kind = i;
    }

    /**
     * An argument that is not a Class fails the cast with ClassCastException before e.c is
     * reached.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i == 0) {
            return x0.y.a0.b.x2.b.a2.b.e.c((Class) obj);
        } else if (i == 1) {
            return x0.y.a0.b.x2.b.a2.b.e.c((Class) obj);
        } else {
            // Any other kind throws NullPointerException, because throw null throws one.
            throw null;
        }
    }
}
