/*
 * Supplies PlacesDataSource by passing the Ktor HttpClient from its provider to
 * AppModule.INSTANCE.providePlacesDataSource and failing on a null result.
 */
package com.dorviria.radarx.app;

import io.ktor.client.HttpClient;

import com.dorviria.radarx.data.remote.PlacesDataSource;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvidePlacesDataSourceFactory implements Factory<PlacesDataSource> {
  private final Provider<HttpClient> httpClientProvider;

  public AppModule_ProvidePlacesDataSourceFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public PlacesDataSource get() {
    return providePlacesDataSource(httpClientProvider.get());
  }

  public static AppModule_ProvidePlacesDataSourceFactory create(
      Provider<HttpClient> httpClientProvider) {
    return new AppModule_ProvidePlacesDataSourceFactory(httpClientProvider);
  }

  /**
   * The returned data source is the remote half of PlacesRepository, whose factory pairs it with
   * an AddressDataSource; the same null check as get applies here.
   */
  public static PlacesDataSource providePlacesDataSource(HttpClient httpClient) {
    PlacesDataSource source = AppModule.INSTANCE.providePlacesDataSource(httpClient);
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
