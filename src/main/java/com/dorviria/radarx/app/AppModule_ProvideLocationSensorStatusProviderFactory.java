/*
 * Supplies the LocationSensorStatusProvider by handing a Context from the stored provider to
 * AppModule.INSTANCE.provideLocationSensorStatusProvider and throwing if the result is null. Its
 * output is the third input of AppModule_ProvideLocationProviderFactory.
 */
package com.dorviria.radarx.app;

import android.content.Context;

import com.dorviria.radarx.data.local.LocationSensorStatusProvider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideLocationSensorStatusProviderFactory implements Factory<LocationSensorStatusProvider> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocationSensorStatusProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationSensorStatusProvider get() {
    // The Context is fetched at call time, not at construction, so creating the factory through
    // create reads no Context at all.
    return provideLocationSensorStatusProvider(contextProvider.get());
  }

  public static AppModule_ProvideLocationSensorStatusProviderFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideLocationSensorStatusProviderFactory(contextProvider);
  }

  public static LocationSensorStatusProvider provideLocationSensorStatusProvider(Context context) {
    LocationSensorStatusProvider provider = AppModule.INSTANCE.provideLocationSensorStatusProvider(context);
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
