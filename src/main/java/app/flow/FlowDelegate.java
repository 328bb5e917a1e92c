/*
 * Forwards each collect call unchanged to the object given to the constructor, with the same
 * collector and continuation, and returns whatever that call returns.
 */
package app.flow;

import x0.o;
import x0.s.e;
import x0.u.c.l;

import y0.a.a3.f;
import y0.a.a3.g;

public final class FlowDelegate<T> implements f<T> {
    public final f<T> upstream;

    public FlowDelegate(f<? extends T> flow) {
        l.e(flow, "flow");
        this.upstream = (f<T>) flow;
    }

    @Override
    public Object collect(g<? super T> collector, e<? super o> continuation) {
        return this.upstream.collect(collector, continuation);
    }
}
