/*
 * Stores each KClass's name in a concurrent map so that the lookup through f.C1 runs once per
 * class. Two threads racing on the same class may both compute the name, and the later put
 * overwrites the earlier one.
 */
package app.reflect;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Map;

import kotlin.reflect.KClass;

import v0.e.b.f;

import x0.u.c.l;

public abstract class ClassNameCache {

    public static final Map<KClass<?>, String> cache = new ConcurrentHashMap();

    public static final String getFullName(KClass<?> kClass) {
        l.e(kClass, "$this$getFullName");
        String str = cache.get(kClass);
        if (str == null) {
            l.e(kClass, "$this$saveCache");
            str = f.C1(kClass).getName();
            l.d(str, "name");
            cache.put(kClass, str);
        }
        return str;
    }
}
