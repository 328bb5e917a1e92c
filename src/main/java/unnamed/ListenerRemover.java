/*
 * Detaches a previously captured argument from a target, as a no-argument Kotlin function
 * returning Unit; the kind picks the pair. Kind 0 passes the holder's a_3 and a list to a.b. Kind
 * 1 removes a text-change listener from the target's i. Kind 2 removes a drawer listener from a
 * DrawerLayout's listener list z. Kind 3 calls b with a lifecycle observer on the flow's i.
 */
package unnamed;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import reactivecircus.flowbinding.lifecycle.LifecycleEventFlowKt$events$1;
import reactivecircus.flowbinding.lifecycle.LifecycleEventFlowKt$events$1$observer$1;

public final class ListenerRemover extends Lambda implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ListenerRemover(int i, Object obj, Object obj2) {
        super(0);
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                b1.a.c.b holder = (b1.a.c.b) this.target;
                List list = (List) this.argument;
                b1.a.c.a.b(holder.a_3, list, false, 2);
                break;
            }
            case 1:
                ((c1.a.a.b.e) this.target).i.removeTextChangedListener((c1.a.a.b.d) this.argument);
                break;
            case 2: {
                DrawerLayout drawerLayout = ((c1.a.d.b) this.target).i;
                c1.a.d.a drawerListener = (c1.a.d.a) this.argument;
                // requireNonNull throws NullPointerException if the target holds no DrawerLayout,
                // before any removal.
                Objects.requireNonNull(drawerLayout);
                // A null listener, or a listener list z that is still null, makes this a no-op.
                // Removing a listener that is not in the list is also harmless, because
                // List.remove then returns false.
                if (drawerListener != null) {
                    List<DrawerLayout.d> listeners = drawerLayout.z;
                    if (listeners != null) {
                        listeners.remove(drawerListener);
                    }
                }
                break;
            }
            case 3:
                ((LifecycleEventFlowKt$events$1) this.target).i.b((LifecycleEventFlowKt$events$1$observer$1) this.argument);
                break;
            default:
                // Kinds above 3 throw NullPointerException.
                throw null;
        }
        return unit;
    }
}
