/*
 * Creates startup initializers once each, under one lock shared by all managers, and caches what
 * each one yields by class. initialize can be reentered through the set of classes still in
 * progress. A class met again while it is still being created is rejected as a cycle. A class that
 * was already created returns its cached value without running again. Failures during creation are
 * rethrown wrapped in StartupException.
 */
package app.startup;

import android.content.Context;
import android.os.Trace;

import com.russhwolf.settings.SettingsInitializer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import v0.e.b.f;

import x0.u.c.l;

public final class StartupManager {
  public static volatile StartupManager instance;

  /**
   * Static, so calls on different manager instances are serialized as well.
   */
  public static final Object lock = new Object();

  public final Context appContext;

  public final Set<Class<? extends SettingsInitializer<?>>> initializers;

  /**
   * Results keyed by initializer class, written only after a creation finishes without throwing.
   */
  public final Map<Class<?>, Object> initialized;

  public StartupManager(Context paramContext) {
    this.appContext = paramContext.getApplicationContext();
    this.initializers = new HashSet<Class<? extends SettingsInitializer<?>>>();
    this.initialized = new HashMap<Class<?>, Object>();
  }

  public <T> T initialize(Class<? extends SettingsInitializer<?>> paramClass, Set<Class<?>> paramSet) {
    synchronized (lock) {
      boolean bool = u0.v.a.o();
      Object object;
      try {
        if (bool)
          Trace.beginSection(paramClass.getSimpleName());
        // paramSet holds the initializers currently being created; meeting one again means a cycle
        if (paramSet.contains(paramClass)) {
          String message = String.format("Cannot initialize %s. Cycle detected.", paramClass.getName());
          throw new IllegalStateException(message);
        }
        if (!this.initialized.containsKey(paramClass)) {
          paramSet.add(paramClass);
          try {
            // The new instance is only checked and then dropped. The value that is cached and
            // returned is the application context, which is also stored in f.d_2.
            Objects.requireNonNull((SettingsInitializer) paramClass.getDeclaredConstructor().newInstance());
            Context context = this.appContext;
            l.e(context, "context");
            Context applicationContext = context.getApplicationContext();
            object = applicationContext;
            f.d_2 = applicationContext;
            l.d(object, "context.applicationConte\u2026.also { appContext = it }");
            paramSet.remove(paramClass);
            this.initialized.put(paramClass, object);
          } catch (Throwable throwable) {
            throw new StartupException(throwable);
          }
        } else {
          object = this.initialized.get(paramClass);
        }
      } finally {
        Trace.endSection();
      }
      return (T) object;
    }
  }
}
