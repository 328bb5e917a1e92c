/*
 * Builds the Ktor HttpClient for Dagger. It resolves an OkHttpClient and a Json from their
 * providers and passes both to AppModule.INSTANCE.provideKtorHttpClient. The static
 * provideKtorHttpClient does the same work for callers that already hold both values.
 */
package com.dorviria.radarx.app;

import io.ktor.client.HttpClient;

import okhttp3.OkHttpClient;

import kotlinx.serialization.json.Json;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideKtorHttpClientFactory implements Factory<HttpClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Json> jsonProvider;

  public AppModule_ProvideKtorHttpClientFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Json> jsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public HttpClient get() {
    // Java evaluates arguments left to right, so the OkHttpClient is resolved before the Json on
    // every call to get.
    return provideKtorHttpClient(okHttpClientProvider.get(), jsonProvider.get());
  }

  public static AppModule_ProvideKtorHttpClientFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Json> jsonProvider) {
    return new AppModule_ProvideKtorHttpClientFactory(okHttpClientProvider, jsonProvider);
  }

  public static HttpClient provideKtorHttpClient(OkHttpClient okHttpClient, Json json) {
    HttpClient httpClient = AppModule.INSTANCE.provideKtorHttpClient(okHttpClient, json);
    Preconditions.checkNotNullFromProvides(httpClient);
    return httpClient;
  }
}
