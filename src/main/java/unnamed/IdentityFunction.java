/*
 * One-argument function that returns its argument unchanged. The two shared instances, built with
 * kinds 0 and 1, behave the same, and any other kind throws a NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class IdentityFunction extends x0.u.c.n implements Function1 {
  public static final IdentityFunction IDENTITY = new IdentityFunction(0);

  public static final IdentityFunction IDENTITY_COPY = new IdentityFunction(1);

  public final int kind;

  public IdentityFunction(int paramInt) {
    super(1);
    this.kind = paramInt;
  }

  @Override
  public final Object invoke(Object paramObject) {
    int kind = this.kind;
    if (kind != 0) {
      if (kind != 1)
        throw null;
      return paramObject;
    }
    return paramObject;
  }
}
