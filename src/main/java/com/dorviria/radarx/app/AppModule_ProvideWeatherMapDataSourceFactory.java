/*
 * Supplies WeatherMapDataSource by resolving the Ktor HttpClient and handing it to
 * AppModule.INSTANCE.provideWeatherMapDataSource, rejecting a null result.
 */
package com.dorviria.radarx.app;

import io.ktor.client.HttpClient;

import com.dorviria.radarx.data.remote.WeatherMapDataSource;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideWeatherMapDataSourceFactory implements Factory<WeatherMapDataSource> {
  /**
   * The client provider is read on each get; the data source built here is the only input of
   * AppModule_ProvideMapRepositoryFactory.
   */
  private final Provider<HttpClient> httpClientProvider;

  public AppModule_ProvideWeatherMapDataSourceFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public WeatherMapDataSource get() {
    return provideWeatherMapDataSource(httpClientProvider.get());
  }

  public static AppModule_ProvideWeatherMapDataSourceFactory create(
      Provider<HttpClient> httpClientProvider) {
    return new AppModule_ProvideWeatherMapDataSourceFactory(httpClientProvider);
  }

  /**
   * Static path for callers with an existing HttpClient, with the same null check.
   */
  public static WeatherMapDataSource provideWeatherMapDataSource(HttpClient httpClient) {
    WeatherMapDataSource source = AppModule.INSTANCE.provideWeatherMapDataSource(httpClient);
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
