/*
 * Declares one void method taking a MainActivity; implementing classes define its effect.
 */
package com.dorviria.radarx.app;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
