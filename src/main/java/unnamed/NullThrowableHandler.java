/*
 * One-argument error mapper that checks its Throwable argument and then returns null for kinds 0
 * and 1, so a failure passed to it becomes a null result. Any other kind throws a
 * NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class NullThrowableHandler extends x0.u.c.n implements Function1 {
  public static final NullThrowableHandler IGNORE_ERROR = new NullThrowableHandler(0);

  public static final NullThrowableHandler IGNORE_ERROR_COPY = new NullThrowableHandler(1);

  public final int kind;

  public NullThrowableHandler(int paramInt) {
    super(1);
    this.kind = paramInt;
  }

  @Override
  public final Object invoke(Object paramObject) {
    int kind = this.kind;
    if (kind != 0) {
      if (kind != 1)
        throw null;
      x0.u.c.l.e((Throwable) paramObject, "it");
      return null;
    }
    x0.u.c.l.e((Throwable) paramObject, "it");
    return null;
  }
}
