/*
 * Builds NwsOldDataSource from a Ktor HttpClient and a Json. Both are resolved on each get call
 * and passed in that order to AppModule.INSTANCE.provideNwsOldDataSource. A null result from the
 * module raises NullPointerException before it reaches any consumer.
 */
package com.dorviria.radarx.app;

import io.ktor.client.HttpClient;

import com.dorviria.radarx.data.remote.NwsOldDataSource;

import kotlinx.serialization.json.Json;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideNwsOldDataSourceFactory implements Factory<NwsOldDataSource> {
  private final Provider<HttpClient> httpClientProvider;

  private final Provider<Json> jsonProvider;

  public AppModule_ProvideNwsOldDataSourceFactory(Provider<HttpClient> httpClientProvider,
      Provider<Json> jsonProvider) {
    this.httpClientProvider = httpClientProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public NwsOldDataSource get() {
    // The Json binding also feeds the HttpClient factory, so this call may resolve Json twice:
    // once directly here and once through the client's OkHttpClient and Json inputs.
    return provideNwsOldDataSource(httpClientProvider.get(), jsonProvider.get());
  }

  public static AppModule_ProvideNwsOldDataSourceFactory create(
      Provider<HttpClient> httpClientProvider, Provider<Json> jsonProvider) {
    return new AppModule_ProvideNwsOldDataSourceFactory(httpClientProvider, jsonProvider);
  }

  public static NwsOldDataSource provideNwsOldDataSource(HttpClient httpClient, Json json) {
    NwsOldDataSource source = AppModule.INSTANCE.provideNwsOldDataSource(httpClient, json);
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
