/*
 * Hands Dagger the Json instance: get and provideJson both call AppModule.INSTANCE.provideJson and
 * reject a null result.
 */
package com.dorviria.radarx.app;

import kotlinx.serialization.json.Json;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class AppModule_ProvideJsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return provideJson();
  }

  public static AppModule_ProvideJsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Json provideJson() {
    Json json = AppModule.INSTANCE.provideJson();
    Preconditions.checkNotNullFromProvides(json);
    return json;
  }

  /**
   * Holder class, so the one stateless factory that create returns is built when INSTANCE is first
   * used and then shared.
   */
  public static final class InstanceHolder {
    private static final AppModule_ProvideJsonFactory INSTANCE = new AppModule_ProvideJsonFactory();

    private InstanceHolder() {
    }
  }
}
