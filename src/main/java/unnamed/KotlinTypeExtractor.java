/*
 * Maps a parameter h1 to the result of s2.e applied to its type, as a one-argument Kotlin
 * function. Kinds 0 and 1, like both shared instances, run identical code.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import x0.y.a0.b.s2;
import x0.y.a0.b.x2.b.h1;
import x0.y.a0.b.x2.b.z1.l1;

public final class KotlinTypeExtractor extends Lambda implements Function1 {
    public static final KotlinTypeExtractor FIRST_INSTANCE = new KotlinTypeExtractor(0);
    public static final KotlinTypeExtractor SECOND_INSTANCE = new KotlinTypeExtractor(1);
    public final int kind;

    public KotlinTypeExtractor(int i) {
        super(1);
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i == 0) {
            h1 parameter = (h1) obj;
            s2 mapper = s2.b;
            // The parameter is null-checked, then cast to l1 to read getType. The type is
            // null-checked as well. A null at either step throws, naming it or it.type, before
            // s2.e runs.
            Intrinsics.checkNotNullExpressionValue(parameter, "it");
            x0.y.a0.b.x2.l.q0 type = ((l1) parameter).getType();
            Intrinsics.checkNotNullExpressionValue(type, "it.type");
            return s2.e(type);
        } else if (i != 1) {
            // Any kind other than 0 or 1 throws NullPointerException.
            throw null;
        } else {
            h1 parameter = (h1) obj;
            s2 mapper = s2.b;
            Intrinsics.checkNotNullExpressionValue(parameter, "it");
            x0.y.a0.b.x2.l.q0 type = ((l1) parameter).getType();
            Intrinsics.checkNotNullExpressionValue(type, "it.type");
            return s2.e(type);
        }
    }
}
