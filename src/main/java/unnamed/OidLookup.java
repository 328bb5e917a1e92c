/*
 * Maps an object identifier string to a constant, or to null when the identifier is unknown. Kind
 * 0, ALGORITHM_LOOKUP, sends two identifiers to z0.g1.d.e.u.f and a third to z0.g1.d.e.u.g. Kind
 * 1, EXTENSION_LOOKUP, sends one identifier to x0_2.i and another to x0_2.e.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import z0.g1.d.e.x0_2;

public final class OidLookup extends x0.u.c.n implements Function1 {
  public static final OidLookup ALGORITHM_LOOKUP = new OidLookup(0);

  public static final OidLookup EXTENSION_LOOKUP = new OidLookup(1);

  public final int kind;

  public OidLookup(int paramInt) {
    super(1);
    this.kind = paramInt;
  }

  @Override
  public final Object invoke(Object paramObject) {
    int kind = this.kind;
    z0.g1.d.e.b0 result = null;
    if (kind != 0) {
      if (kind != 1)
        throw null;
      // An argument that matches none of the literals leaves result as null.
      if (x0.u.c.l.a(paramObject, "2.5.29.17")) {
        x0_2 shared = x0_2.r;
        result = x0_2.i;
      } else if (x0.u.c.l.a(paramObject, "2.5.29.19")) {
        x0_2 shared = x0_2.r;
        result = x0_2.e;
      }
      return result;
    }
    if (x0.u.c.l.a(paramObject, "1.2.840.113549.1.1.11") || x0.u.c.l.a(paramObject, "1.2.840.113549.1.1.1")) {
      z0.g1.d.e.u shared = z0.g1.d.e.u.o;
      result = z0.g1.d.e.u.f;
    } else if (x0.u.c.l.a(paramObject, "1.2.840.10045.2.1")) {
      z0.g1.d.e.u shared = z0.g1.d.e.u.o;
      result = z0.g1.d.e.u.g;
    }
    return result;
  }
}
