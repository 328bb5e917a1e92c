/*
 * Runnable with two modes. Kind 0 passes the handle and x0.o.a to the held continuation's x. Kind
 * 1 starts the held one-argument block with job as its completion, but only while job.C() returns
 * true; otherwise it does nothing.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class CoroutineStarter implements Runnable {
  public final int kind;

  public final Object job;

  public final Object block;

  public CoroutineStarter(int paramInt, Object paramObject1, Object paramObject2) {
    this.kind = paramInt;
    this.job = paramObject1;
    this.block = paramObject2;
  }

  @Override
  public final void run() {
    x0.o unit = x0.o.a;
    int kind = this.kind;
    if (kind != 0) {
      if (kind != 1)
        throw null;
      if (((y0.a.d3.d) this.job).C()) {
        Function1 function = (Function1) this.block;
        y0.a.d3.d completion = (y0.a.d3.d) this.job;
        Objects.requireNonNull(completion);
        try {
          x0.u.c.l.e(function, "$this$createCoroutineUnintercepted");
          x0.u.c.l.e(completion, "completion");
          x0.u.c.l.e(completion, "completion");
          x0.s.e continuation;
          // Blocks of type x0.s.p.a.a build their own continuation through create. Other blocks
          // are wrapped in x0.s.o.b when the completion's context is x0.s.n.g, and in x0.s.o.c
          // otherwise.
          if (function instanceof x0.s.p.a.a) {
            continuation = ((x0.s.p.a.a) function).create(completion);
          } else {
            x0.s.m context = completion.getContext();
            continuation = context == x0.s.n.g ? new x0.s.o.b(completion, completion, function) : new x0.s.o.c(completion, context, completion, context, function);
          }
          y0.a.b3.g.b(v0.e.b.f.u2(continuation), unit, null, 2);
        } catch (Throwable throwable) {
          // A failure while creating or starting is not thrown out of run; it is handed to
          // completion as its result instead.
          completion.resumeWith(v0.e.b.f.C0(throwable));
        }
      }
      return;
    }
    y0.a.h continuation = (y0.a.h) this.block;
    y0.a.y2.c handle = (y0.a.y2.c) this.job;
    ((y0.a.i) continuation).x(handle, unit);
  }
}
