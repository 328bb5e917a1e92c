/*
 * Zero-argument source of an iterator. Kind 1 returns the held Iterable's own iterator, and kind 0
 * hands the held array to v0.e.b.f.T2 and returns its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class IteratorProvider extends x0.u.c.n implements Function0 {
  public final int kind;

  public final Object source;

  public IteratorProvider(int paramInt, Object paramObject) {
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
      return ((Iterable) this.source).iterator();
    }
    return v0.e.b.f.T2((Object[]) this.source);
  }
}
