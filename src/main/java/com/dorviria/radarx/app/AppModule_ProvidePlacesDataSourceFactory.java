package com.dorviria.radarx.app;

import S2.HttpClient;

import com.dorviria.radarx.data.remote.PlacesDataSource;

import m4.Preconditions;

import v3.Provider;

/**
 * Same shape as the other HttpClient-backed factories: one provider, resolved on every get().
 */
public final class AppModule_ProvidePlacesDataSourceFactory implements Provider<PlacesDataSource> {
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
   * For callers that already hold an HttpClient; the module's result is checked before return.
   */
  public static PlacesDataSource providePlacesDataSource(HttpClient httpClient) {
    PlacesDataSource source = AppModule.INSTANCE.providePlacesDataSource(httpClient);
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
