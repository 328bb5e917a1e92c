/*
 * Supplies the OkHttpClient by passing a Context to AppModule.INSTANCE.provideOkHttpClient and
 * throwing NullPointerException if the result is null.
 */
package com.dorviria.radarx.app;

import android.content.Context;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Context provider, read on each get; the OkHttpClient built from it is the first argument that
   * AppModule_ProvideKtorHttpClientFactory needs.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideOkHttpClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(contextProvider.get());
  }

  /**
   * Returns a new factory on each call; any sharing or caching of clients is left to whoever holds
   * the factory.
   */
  public static AppModule_ProvideOkHttpClientFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideOkHttpClientFactory(contextProvider);
  }

  public static OkHttpClient provideOkHttpClient(Context context) {
    OkHttpClient okHttpClient = AppModule.INSTANCE.provideOkHttpClient(context);
    Preconditions.checkNotNullFromProvides(okHttpClient);
    return okHttpClient;
  }
}
