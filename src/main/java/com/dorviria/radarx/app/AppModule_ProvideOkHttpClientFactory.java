package com.dorviria.radarx.app;

import android.content.Context;

import d4.OkHttpClient;

import m4.Preconditions;

import v3.Provider;

/**
 * The Context is the sole input; nothing is created until get(), so constructing this factory is
 * cheap.
 */
public final class AppModule_ProvideOkHttpClientFactory implements Provider<OkHttpClient> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideOkHttpClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(contextProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideOkHttpClientFactory(contextProvider);
  }

  /**
   * Returns the module's client after checkNotNullFromProvides.
   */
  public static OkHttpClient provideOkHttpClient(Context context) {
    OkHttpClient okHttpClient = AppModule.INSTANCE.provideOkHttpClient(context);
    Preconditions.checkNotNullFromProvides(okHttpClient);
    return okHttpClient;
  }
}
