package com.dorviria.radarx.app;

import d4.w_2;

public final class App_MembersInjector implements H2.a_2 {
  private final v3.a_2 okHttpClientProvider;

  public App_MembersInjector(v3.a_2 okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static H2.a_2 create(v3.a_2 okHttpClientProvider) {
    return new App_MembersInjector(okHttpClientProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((App) instance);
  }

  /**
   * Asks the provider on every call; whether the client is shared depends on the provider's scope.
   */
  public void injectMembers(App instance) {
    injectOkHttpClient(instance, (w_2) okHttpClientProvider.get());
  }

  /**
   * Direct field write, so App.okHttpClient must stay visible to this package.
   */
  public static void injectOkHttpClient(App instance, w_2 okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
