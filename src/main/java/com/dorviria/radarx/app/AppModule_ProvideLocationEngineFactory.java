/*
 * Supplies the Mapbox LocationEngine to Dagger: get resolves a Context and passes it to
 * AppModule.INSTANCE.provideLocationEngine, which must not return null.
 */
package com.dorviria.radarx.app;

import android.content.Context;

import com.mapbox.android.core.location.LocationEngine;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideLocationEngineFactory implements Factory<LocationEngine> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocationEngineFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationEngine get() {
    return provideLocationEngine(contextProvider.get());
  }

  public static AppModule_ProvideLocationEngineFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideLocationEngineFactory(contextProvider);
  }

  /**
   * Static entry for callers that already have a Context; it applies the same null check as get,
   * so a null engine raises NullPointerException here rather than later during LocationProvider
   * setup.
   */
  public static LocationEngine provideLocationEngine(Context context) {
    LocationEngine locationEngine = AppModule.INSTANCE.provideLocationEngine(context);
    Preconditions.checkNotNullFromProvides(locationEngine);
    return locationEngine;
  }
}
