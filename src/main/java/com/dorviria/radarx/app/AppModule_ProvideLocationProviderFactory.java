/*
 * Builds the LocationProvider from three inputs: a Context, a LocationEngine and a
 * LocationSensorStatusProvider. get resolves all three from its providers in that order, passes
 * them to AppModule.INSTANCE.provideLocationProvider and rejects a null result. The engine and the
 * sensor status provider come from their own factories in this package, and both of those also
 * need a Context.
 */
package com.dorviria.radarx.app;

import android.content.Context;

import com.dorviria.radarx.data.local.LocationProvider;
import com.dorviria.radarx.data.local.LocationSensorStatusProvider;

import com.mapbox.android.core.location.LocationEngine;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideLocationProviderFactory implements Factory<LocationProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationEngine> locationEngineProvider;

  private final Provider<LocationSensorStatusProvider> locationSensorStatusProvider;

  /**
   * Keeps providers rather than values, so nothing is resolved until get is called.
   */
  public AppModule_ProvideLocationProviderFactory(Provider<Context> contextProvider,
      Provider<LocationEngine> locationEngineProvider,
      Provider<LocationSensorStatusProvider> locationSensorStatusProvider) {
    this.contextProvider = contextProvider;
    this.locationEngineProvider = locationEngineProvider;
    this.locationSensorStatusProvider = locationSensorStatusProvider;
  }

  @Override
  public LocationProvider get() {
    // All three providers are queried before the module runs; if any of them throws, no
    // LocationProvider is built on that call.
    return provideLocationProvider(contextProvider.get(), locationEngineProvider.get(), locationSensorStatusProvider.get());
  }

  public static AppModule_ProvideLocationProviderFactory create(Provider<Context> contextProvider,
      Provider<LocationEngine> locationEngineProvider,
      Provider<LocationSensorStatusProvider> locationSensorStatusProvider) {
    return new AppModule_ProvideLocationProviderFactory(contextProvider, locationEngineProvider, locationSensorStatusProvider);
  }

  public static LocationProvider provideLocationProvider(Context context,
      LocationEngine locationEngine, LocationSensorStatusProvider locationSensorStatusProvider) {
    LocationProvider provider = AppModule.INSTANCE.provideLocationProvider(context, locationEngine, locationSensorStatusProvider);
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
