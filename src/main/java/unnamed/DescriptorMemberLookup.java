/*
 * Calls a container's n method lazily, as a no-argument Kotlin function. The kind fixed at
 * construction chooses the container, the first argument passed to n, and whether the DECLARED or
 * INHERITED filter applies. Kinds 0 to 3 reach the container through the outer instance this$0 of
 * a d0.a target. Kind 4 takes it from the h field of an e1 target.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import x0.y.a0.b.e1;
import x0.y.a0.b.n2;

public final class DescriptorMemberLookup extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public DescriptorMemberLookup(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        x0.y.a0.b.j0 inherited = x0.y.a0.b.j0.INHERITED;
        x0.y.a0.b.j0 declared = x0.y.a0.b.j0.DECLARED;
        // Kinds 0 and 1 filter with DECLARED, and kinds 2 and 3 with INHERITED. Within each pair
        // the first passes y() and the second passes z(). For example, kind 3 calls n(z(),
        // INHERITED).
        switch (i) {
            case 0: {
                x0.y.a0.b.d0 container = ((x0.y.a0.b.d0.a) this.target).this$0;
                return container.n(container.y(), declared);
            }
            case 1: {
                x0.y.a0.b.d0 container = ((x0.y.a0.b.d0.a) this.target).this$0;
                return container.n(container.z(), declared);
            }
            case 2: {
                x0.y.a0.b.d0 container = ((x0.y.a0.b.d0.a) this.target).this$0;
                return container.n(container.y(), inherited);
            }
            case 3: {
                x0.y.a0.b.d0 container = ((x0.y.a0.b.d0.a) this.target).this$0;
                return container.n(container.z(), inherited);
            }
            case 4: {
                e1 owner = (e1) this.target;
                x0.y.a0.b.o0 container = owner.h;
                n2 scope = owner.e;
                x0.y.l property = e1.i[1];
                // The e1 target's n2 field e is invoked to produce the argument, which is cast to
                // r and always filtered as DECLARED.
                return container.n((x0.y.a0.b.x2.i.e0.r) scope.invoke(), declared);
            }
            default:
                // Kinds above 4 throw NullPointerException.
                throw null;
        }
    }
}
