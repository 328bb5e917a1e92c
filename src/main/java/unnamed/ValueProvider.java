/*
 * Zero-argument function that returns the held source cast to x0.y.a0.b.x2.b.r0. Both kinds do the
 * same, and a source of another type fails with ClassCastException on each call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ValueProvider extends x0.u.c.n implements Function0 {
  public final int kind;

  public final Object source;

  public ValueProvider(int paramInt, Object paramObject) {
    super(0);
    this.kind = paramInt;
    this.source = paramObject;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    if (kind != 0) {
      if (kind != 1)
        throw null;
      return (x0.y.a0.b.x2.b.r0) this.source;
    }
    return (x0.y.a0.b.x2.b.r0) this.source;
  }
}
