/*
 * One-argument callback that forwards a throwable to two held objects: kind 0 calls m on both and
 * kind 1 calls k on both, always first and then second. A null argument does nothing, each call
 * returns x0.o.a, and any other kind throws a NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CompletionPairHandler extends x0.u.c.n implements Function1 {
  public final int kind;

  public final Object first;

  public final Object second;

  public CompletionPairHandler(int paramInt, Object paramObject1, Object paramObject2) {
    super(1);
    this.kind = paramInt;
    this.first = paramObject1;
    this.second = paramObject2;
  }

  @Override
  public final Object invoke(Object paramObject) {
    x0.o unit = x0.o.a;
    int kind = this.kind;
    if (kind != 0) {
      if (kind != 1)
        throw null;
      Throwable throwable = (Throwable) paramObject;
      if (throwable != null) {
        ((w0.a.e.a.r) (w0.a.e.a.s) this.first).k(throwable);
        ((w0.a.e.a.r) (w0.a.e.a.s) this.second).k(throwable);
      }
      return unit;
    }
    Throwable throwable = (Throwable) paramObject;
    if (throwable != null) {
      ((w0.a.e.a.r) (w0.a.e.a.x) this.first).m(throwable);
      ((w0.a.e.a.r) (w0.a.e.a.x) this.second).m(throwable);
    }
    return unit;
  }
}
