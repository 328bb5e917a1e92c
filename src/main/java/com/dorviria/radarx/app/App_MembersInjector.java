/*
 * Injects an OkHttpClient into App. The provider is kept from construction, and each injectMembers
 * call takes a client from it and writes it straight into App.okHttpClient, so that field cannot
 * be private.
 */
package com.dorviria.radarx.app;

import dagger.MembersInjector;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class App_MembersInjector implements MembersInjector {
  private final Provider okHttpClientProvider;

  public App_MembersInjector(Provider okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector create(Provider okHttpClientProvider) {
    return new App_MembersInjector(okHttpClientProvider);
  }

  public void injectMembers(Object instance) {
    // Untyped entry point; an instance that is not an App fails the cast with ClassCastException.
    injectMembers((App) instance);
  }

  public void injectMembers(App instance) {
    injectOkHttpClient(instance, (OkHttpClient) okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(App instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
