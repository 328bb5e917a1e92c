/*
 * Supplies OwmDataSource by resolving the Ktor HttpClient and handing it to
 * AppModule.INSTANCE.provideOwmDataSource, rejecting a null result.
 */
package com.dorviria.radarx.app;

import io.ktor.client.HttpClient;

import com.dorviria.radarx.data.remote.OwmDataSource;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideOwmDataSourceFactory implements Factory<OwmDataSource> {
  private final Provider<HttpClient> httpClientProvider;

  public AppModule_ProvideOwmDataSourceFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public OwmDataSource get() {
    // The HttpClient is taken from the provider at call time, so building this factory does not
    // build a client or its OkHttpClient and Json inputs.
    return provideOwmDataSource(httpClientProvider.get());
  }

  public static AppModule_ProvideOwmDataSourceFactory create(
      Provider<HttpClient> httpClientProvider) {
    return new AppModule_ProvideOwmDataSourceFactory(httpClientProvider);
  }

  public static OwmDataSource provideOwmDataSource(HttpClient httpClient) {
    OwmDataSource source = AppModule.INSTANCE.provideOwmDataSource(httpClient);
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
