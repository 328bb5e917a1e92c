package com.dorviria.radarx.app;

import S2.HttpClient;

import com.dorviria.radarx.data.remote.WeatherMapDataSource;

import m4.Preconditions;

import v3.Provider;

/**
 * Single HttpClient dependency, requested from its provider each time get() runs.
 */
public final class AppModule_ProvideWeatherMapDataSourceFactory implements Provider<WeatherMapDataSource> {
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
   * The module's result passes checkNotNullFromProvides; the map repository factory takes this
   * binding's type as its input.
   */
  public static WeatherMapDataSource provideWeatherMapDataSource(HttpClient httpClient) {
    WeatherMapDataSource source = AppModule.INSTANCE.provideWeatherMapDataSource(httpClient);
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
