/*
 * Turns a LocationProvider into the LocationDataSource that Dagger injects. It calls
 * AppModule.INSTANCE.provideLocationDataSource with the provider's current value and fails fast on
 * a null result.
 */
package com.dorviria.radarx.app;

import com.dorviria.radarx.data.local.LocationDataSource;
import com.dorviria.radarx.data.local.LocationProvider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideLocationDataSourceFactory implements Factory<LocationDataSource> {
  /**
   * LocationProvider bindings are produced by AppModule_ProvideLocationProviderFactory, which
   * itself needs a Context, a LocationEngine and a LocationSensorStatusProvider, so this
   * dependency can pull in that whole chain.
   */
  private final Provider<LocationProvider> locationProvider;

  public AppModule_ProvideLocationDataSourceFactory(Provider<LocationProvider> locationProvider) {
    this.locationProvider = locationProvider;
  }

  @Override
  public LocationDataSource get() {
    return provideLocationDataSource(locationProvider.get());
  }

  public static AppModule_ProvideLocationDataSourceFactory create(
      Provider<LocationProvider> locationProvider) {
    return new AppModule_ProvideLocationDataSourceFactory(locationProvider);
  }

  public static LocationDataSource provideLocationDataSource(LocationProvider locationProvider) {
    LocationDataSource source = AppModule.INSTANCE.provideLocationDataSource(locationProvider);
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
