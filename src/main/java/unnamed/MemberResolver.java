/*
 * Defers one call to f.m as a no-argument Kotlin function. Kind 0 passes a v1 target with true,
 * kind 1 passes an x1 target with false, and other kinds throw NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import x0.y.a0.b.v1;
import x0.y.a0.b.x1;

public final class MemberResolver extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public MemberResolver(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            return v0.e.b.f.m((x1) this.target, false);
        }
        return v0.e.b.f.m((v1) this.target, true);
    }
}
