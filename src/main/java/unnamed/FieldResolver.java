/*
 * Supplies reflection results as a no-argument Kotlin function whose kind is fixed at
 * construction. Kinds 0 and 1 return p() of a p1 or s1 target. Kind 2 turns the signature that
 * t2.c gives for a z1 target into a java.lang.reflect.Field. For an n signature it derives a field
 * name, picks the class expected to declare that field, and looks the field up reflectively. An l
 * signature already carries its Field, while m and o signatures give null.
 */
package unnamed;

import java.lang.reflect.Field;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import x0.y.a0.b.p1;
import x0.y.a0.b.s1;
import x0.y.a0.b.t2;
import x0.y.a0.b.u2;
import x0.y.a0.b.x2.b.z1.x0_2;
import x0.y.a0.b.z1;

public final class FieldResolver extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public FieldResolver(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        if (i != 0) {
            // 1 while the backing field is looked up in the enclosing class
            int fieldInOuterClass = 1;
            if (i != 1) {
                // field stays null on each path that finds nothing, so kind 2 can return null.
                Field field = null;
                if (i != 2) {
                    throw null;
                }
                t2 mapper = t2.b;
                x0.y.a0.b.p signature = t2.c(((z1) this.target).m());
                if (signature instanceof x0.y.a0.b.n) {
                    x0.y.a0.b.n propertySignature = (x0.y.a0.b.n) signature;
                    x0.y.a0.b.x2.b.o0 descriptor = propertySignature.b;
                    // A null fieldSignature skips the whole lookup, and null is returned.
                    x0.y.a0.b.x2.e.k2.s.f fieldSignature = x0.y.a0.b.x2.e.k2.s.k.b.b(propertySignature.c,
                            propertySignature.e, propertySignature.f_3, true);
                    if (fieldSignature != null) {
                        x0.y.a0.b.x2.f.b annotationName = x0.y.a0.b.x2.d.a.f0.a_3;
                        // A null descriptor calls f0.a(10) and then throws NullPointerException. A
                        // null container below does the same with code 11.
                        if (descriptor == null) {
                            x0.y.a0.b.x2.d.a.f0.a(10);
                            throw null;
                        }
                        x0_2 property = (x0_2) descriptor;
                        // A FAKE_OVERRIDE property clears the flag, so the search uses the
                        // descriptor's owner instead of the enclosing class.
                        if (property.getKind() != x0.y.a0.b.x2.b.c.FAKE_OVERRIDE) {
                            x0.y.a0.b.x2.b.m container = property.b();
                            if (container == null) {
                                x0.y.a0.b.x2.d.a.f0.a(11);
                                throw null;
                            }
                            int containerKeepsFieldOutside;
                            // This is 1 only when g.p holds for the container, g.o holds for the
                            // container's own b(), and e.a rejects the container as a class g. In
                            // that case the flag stays 1 and annotations are not checked.
                            if (x0.y.a0.b.x2.i.g.p(container) && x0.y.a0.b.x2.i.g.o(container.b())) {
                                x0.y.a0.b.x2.b.g containerClass = (x0.y.a0.b.x2.b.g) container;
                                x0.y.a0.b.x2.a.e classMapping = x0.y.a0.b.x2.a.e.b;
                                if (!x0.y.a0.b.x2.a.e.a(containerClass)) {
                                    containerKeepsFieldOutside = 1;
                                } else {
                                    containerKeepsFieldOutside = 0;
                                }
                            } else {
                                containerKeepsFieldOutside = 0;
                            }
                            if (containerKeepsFieldOutside == 0) {
                                // Otherwise the flag stays 1 only if property.b() passes g.p and
                                // either the backing field or the property carries the a_3
                                // annotation. For example, an unannotated property in such a
                                // container drops the flag to 0.
                                if (x0.y.a0.b.x2.i.g.p(property.b())) {
                                    x0.y.a0.b.x2.b.x1.b backingField = property.E;
                                    if ((backingField != null && backingField.getAnnotations().g(x0.y.a0.b.x2.d.a.f0.a_3))
                                            ? false
                                            : !property.getAnnotations().g(x0.y.a0.b.x2.d.a.f0.a_3)) {
                                        fieldInOuterClass = 0;
                                    }
                                } else {
                                    fieldInOuterClass = 0;
                                }
                            }
                        } else {
                            fieldInOuterClass = 0;
                        }
                        Class<?> outerClass;
                        // The enclosing class is used when the flag is 1 or k.d accepts the
                        // signature's c. Otherwise an owner that is a class g is mapped with u2.h,
                        // and any other owner falls back to the target's m.h().
                        if (fieldInOuterClass == 0 && !x0.y.a0.b.x2.e.k2.s.k.d(propertySignature.c)) {
                            x0.y.a0.b.x2.b.m owner = ((x0.y.a0.b.x2.b.z1.v) descriptor).b();
                            if (owner instanceof x0.y.a0.b.x2.b.g) {
                                outerClass = u2.h((x0.y.a0.b.x2.b.g) owner);
                            } else {
                                outerClass = ((z1) this.target).m.h();
                            }
                        } else {
                            // getEnclosingClass returns null for a top-level class, which skips
                            // the lookup and leaves field null.
                            outerClass = ((z1) this.target).m.h().getEnclosingClass();
                        }
                        if (outerClass != null) {
                            try {
                                // getDeclaredField finds only fields declared on that exact class,
                                // not inherited ones.
                                field = outerClass.getDeclaredField(fieldSignature.a);
                            } catch (NoSuchFieldException e) {
                                // no such field: the result stays null
                            }
                        }
                    }
                } else if (signature instanceof x0.y.a0.b.l) {
                    field = ((x0.y.a0.b.l) signature).a;
                } else if (!(signature instanceof x0.y.a0.b.m) && !(signature instanceof x0.y.a0.b.o)) {
                    // Any signature other than n, l, m or o fails with
                    // NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                return field;
            }
            return ((s1) this.target).p();
        }
        return ((p1) this.target).p();
    }
}
