/*
 * Per-byte callback that appends one encoded byte to the held StringBuilder. Kind 0 applies
 * form-style rules, while kind 1 passes every byte to w0.a.b.d.a.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FormEncodeAppender extends x0.u.c.n implements Function1 {
  public final int kind;

  public final Object builder;

  public FormEncodeAppender(int paramInt, Object paramObject) {
    super(1);
    this.kind = paramInt;
    this.builder = paramObject;
  }

  @Override
  public final Object invoke(Object paramObject) {
    x0.o unit = x0.o.a;
    int kind = this.kind;
    if (kind != 0) {
      if (kind != 1)
        throw null;
      byte byteValue = ((Number) paramObject).byteValue();
      ((StringBuilder) this.builder).append(w0.a.b.d.a(byteValue));
      return unit;
    }
    byte byteValue = ((Number) paramObject).byteValue();
    // bytes from the two literal sets and '=' stay as they are, a space becomes '+', the rest is encoded
    if (!w0.a.b.d.a_3.contains(byteValue) && !w0.a.b.d.f_3.contains(byteValue) && byteValue != (byte) 61) {
      if (byteValue == (byte) 32) {
        ((StringBuilder) this.builder).append('+');
      } else {
        ((StringBuilder) this.builder).append(w0.a.b.d.a(byteValue));
      }
    } else {
      ((StringBuilder) this.builder).append((char) byteValue);
    }
    return unit;
  }
}
