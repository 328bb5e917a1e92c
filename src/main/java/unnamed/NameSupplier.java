/*
 * Computes strings on demand as a no-argument Kotlin function. Kind 0 renders an f map as
 * {key=value, ...}. Kinds 1 and 2 derive names for the Java class j held by the outer instance of
 * a d0.a target, and return null for anonymous classes. Kind 1 gives classId.b().b() only when
 * classId.c is false. Kind 2 builds a short name from the class's simple name when c is true, and
 * from classId.j() otherwise.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NameSupplier extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public NameSupplier(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        String name = null;
        if (i != 0) {
            if (i == 1) {
                // For an anonymous class the check fails and name stays null. A classId whose c is
                // true also yields null for kind 1.
                if (!((x0.y.a0.b.d0.a) this.target).this$0.j.isAnonymousClass()) {
                    x0.y.a0.b.x2.f.a classId = ((x0.y.a0.b.d0.a) this.target).this$0.w();
                    if (!classId.c) {
                        name = classId.b().b();
                    }
                }
                return name;
            } else if (i == 2) {
                if (!((x0.y.a0.b.d0.a) this.target).this$0.j.isAnonymousClass()) {
                    x0.y.a0.b.x2.f.a classId = ((x0.y.a0.b.d0.a) this.target).this$0.w();
                    if (classId.c) {
                        // Local classes: strip the enclosing method, constructor or class prefix
                        Class<?> cls = ((x0.y.a0.b.d0.a) this.target).this$0.j;
                        String simpleName = cls.getSimpleName();
                        Method enclosingMethod = cls.getEnclosingMethod();
                        if (enclosingMethod != null) {
                            Intrinsics.checkNotNullExpressionValue(simpleName, "name");
                            // The prefix is the enclosing method's name plus '$'; for a class
                            // declared inside a method named run it is run$.
                            String prefix = enclosingMethod.getName() + '$';
                            name = x0.a0.l.R(simpleName, prefix, null, 2);
                        } else {
                            Constructor<?> enclosingConstructor = cls.getEnclosingConstructor();
                            Intrinsics.checkNotNullExpressionValue(simpleName, "name");
                            // With neither an enclosing method nor an enclosing constructor, Q
                            // receives the single character '$' instead of a name prefix.
                            if (enclosingConstructor == null) {
                                name = x0.a0.l.Q(simpleName, '$', null, 2);
                            } else {
                                String prefix = enclosingConstructor.getName() + '$';
                                name = x0.a0.l.R(simpleName, prefix, null, 2);
                            }
                        }
                    } else {
                        name = classId.j().b();
                        Intrinsics.checkNotNullExpressionValue(name, "classId.shortClassName.asString()");
                    }
                }
                return name;
            } else {
                // Kinds above 2 throw NullPointerException.
                throw null;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        w0.a.d.a0.f map = (w0.a.d.a0.f) this.target;
        Objects.requireNonNull(map);
        w0.a.d.a0.g.n entries = new w0.a.d.a0.g.n(map);
        // index counts entries from 0. It turns negative only after integer overflow, at which
        // point b0 is called and NullPointerException is thrown.
        int index = 0;
        w0.a.d.a0.g.m iterator = new w0.a.d.a0.g.m(entries);
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                x0.q.k.b0();
                throw null;
            }
            Map.Entry entry = (Map.Entry) next;
            Object key = entry.getKey();
            Object value = entry.getValue();
            sb.append(key + "=" + value);
            // The separator is left out only after the entry whose index equals _size - 1. With
            // _size 2 and entries a=1 and b=2, index 0 appends ", " and index 1 does not, giving
            // {a=1, b=2}. An empty map gives {}.
            if (index != ((w0.a.d.a0.f) this.target)._size - 1) {
                sb.append(", ");
            }
            index = nextIndex;
        }
        sb.append("}");
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
        return result;
    }
}
