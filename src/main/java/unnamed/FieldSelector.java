/*
 * Two-argument function returning field g of the held owner: kind 0 reads it with owner cast to
 * b1.a.a.b.a.a, and kind 1 with owner cast to b1.a.a.b.a.b. Both arguments are only checked and
 * never used, and any other kind throws a NullPointerException.
 */
package unnamed;

public final class FieldSelector extends x0.u.c.n implements x0.u.b.a {
  public final int kind;

  public final Object owner;

  public FieldSelector(int paramInt, Object paramObject) {
    super(2);
    this.kind = paramInt;
    this.owner = paramObject;
  }

  @Override
  public final Object invoke(Object paramObject1, Object paramObject2) {
    int kind = this.kind;
    if (kind != 0) {
      if (kind != 1)
        throw null;
      b1.a.c.l.b receiver = (b1.a.c.l.b) paramObject1;
      b1.a.c.i.a parameters = (b1.a.c.i.a) paramObject2;
      x0.u.c.l.e(receiver, "$receiver");
      x0.u.c.l.e(parameters, "it");
      return ((b1.a.a.b.a.b) this.owner).g;
    }
    b1.a.c.l.b receiver = (b1.a.c.l.b) paramObject1;
    b1.a.c.i.a parameters = (b1.a.c.i.a) paramObject2;
    x0.u.c.l.e(receiver, "$receiver");
    x0.u.c.l.e(parameters, "it");
    return ((b1.a.a.b.a.a) this.owner).g;
  }
}
