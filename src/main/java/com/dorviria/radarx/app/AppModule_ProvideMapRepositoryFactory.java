/*
 * Wraps a WeatherMapDataSource in the MapRepository that Dagger injects. get resolves the data
 * source, AppModule.INSTANCE.provideMapRepository builds the repository, and a null result raises
 * NullPointerException.
 */
package com.dorviria.radarx.app;

import com.dorviria.radarx.data.remote.WeatherMapDataSource;
import com.dorviria.radarx.domain.repository.MapRepository;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideMapRepositoryFactory implements Factory<MapRepository> {
  /**
   * The data source is made by AppModule_ProvideWeatherMapDataSourceFactory from the Ktor
   * HttpClient, so resolving a repository can pull in the HttpClient, OkHttpClient and Json chain.
   */
  private final Provider<WeatherMapDataSource> weatherMapDataSourceProvider;

  public AppModule_ProvideMapRepositoryFactory(
      Provider<WeatherMapDataSource> weatherMapDataSourceProvider) {
    this.weatherMapDataSourceProvider = weatherMapDataSourceProvider;
  }

  @Override
  public MapRepository get() {
    return provideMapRepository(weatherMapDataSourceProvider.get());
  }

  public static AppModule_ProvideMapRepositoryFactory create(
      Provider<WeatherMapDataSource> weatherMapDataSourceProvider) {
    return new AppModule_ProvideMapRepositoryFactory(weatherMapDataSourceProvider);
  }

  public static MapRepository provideMapRepository(WeatherMapDataSource weatherMapDataSource) {
    MapRepository repository = AppModule.INSTANCE.provideMapRepository(weatherMapDataSource);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
