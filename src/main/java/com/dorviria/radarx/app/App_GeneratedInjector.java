/*
 * Declares one void method taking an App; implementing classes define its effect.
 */
package com.dorviria.radarx.app;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
