/*
 * Zero-argument builder of a list that wraps each type parameter descriptor in j2, keeping the
 * order in which the descriptors arrive. Kind 0 reads them through m().getTypeParameters(), with
 * owner cast to x0.y.a0.b.u, and pairs each with that owner. Kind 1 reads the declared ones
 * through a().k(), with owner cast to x0.y.a0.b.d0.a, and pairs each with its enclosing this$0.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import x0.y.a0.b.j2;
import x0.y.a0.b.x2.b.c1_2;

public final class TypeParameterListProvider extends x0.u.c.n implements Function0 {
  public final int kind;

  public final Object owner;

  public TypeParameterListProvider(int paramInt, Object paramObject) {
    super(0);
    this.kind = paramInt;
    this.owner = paramObject;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    if (kind != 0) {
      if (kind != 1)
        throw null;
      Iterable iterable = ((x0.y.a0.b.d0.a) this.owner).a().k();
      x0.u.c.l.d(iterable, "descriptor.declaredTypeParameters");
      // A fresh list is built on each call, so two calls return separate lists.
      int size = v0.e.b.f.W(iterable, 10);
      ArrayList arrayList = new ArrayList<>(size);
      for (c1_2 descriptor : (Iterable<c1_2>) iterable) {
        Object companion = j2.j;
        x0.y.a0.b.d0 outer = ((x0.y.a0.b.d0.a) this.owner).this$0;
        x0.u.c.l.d(descriptor, "descriptor");
        arrayList.add(new j2(outer, descriptor));
      }
      return arrayList;
    }
    Iterable typeParameters = ((x0.y.a0.b.u) this.owner).m().getTypeParameters();
    x0.u.c.l.d(typeParameters, "descriptor.typeParameters");
    int size = v0.e.b.f.W(typeParameters, 10);
    ArrayList arrayList = new ArrayList<>(size);
    for (c1_2 descriptor : (Iterable<c1_2>) typeParameters) {
      Object companion = j2.j;
      x0.y.a0.b.u holder = (x0.y.a0.b.u) this.owner;
      x0.u.c.l.d(descriptor, "descriptor");
      arrayList.add(new j2(holder, descriptor));
    }
    return arrayList;
  }
}
