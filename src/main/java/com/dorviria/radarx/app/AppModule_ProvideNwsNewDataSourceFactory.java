/*
 * Supplies NwsNewDataSource by passing the Ktor HttpClient from the stored provider to
 * AppModule.INSTANCE.provideNwsNewDataSource and rejecting a null result.
 */
package com.dorviria.radarx.app;

import io.ktor.client.HttpClient;

import com.dorviria.radarx.data.remote.NwsNewDataSource;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideNwsNewDataSourceFactory implements Factory<NwsNewDataSource> {
  /**
   * Only the HttpClient is passed here, whereas AppModule_ProvideNwsOldDataSourceFactory also
   * hands over a Json.
   */
  private final Provider<HttpClient> httpClientProvider;

  public AppModule_ProvideNwsNewDataSourceFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public NwsNewDataSource get() {
    return provideNwsNewDataSource(httpClientProvider.get());
  }

  public static AppModule_ProvideNwsNewDataSourceFactory create(
      Provider<HttpClient> httpClientProvider) {
    return new AppModule_ProvideNwsNewDataSourceFactory(httpClientProvider);
  }

  /**
   * Static form for callers that already hold a client; it performs the same null check as get.
   */
  public static NwsNewDataSource provideNwsNewDataSource(HttpClient httpClient) {
    NwsNewDataSource source = AppModule.INSTANCE.provideNwsNewDataSource(httpClient);
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
