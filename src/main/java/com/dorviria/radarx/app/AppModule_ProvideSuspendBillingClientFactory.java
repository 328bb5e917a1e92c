/*
 * Supplies the SuspendBillingClient by passing a Context to
 * AppModule.INSTANCE.provideSuspendBillingClient and throwing NullPointerException if the result
 * is null.
 */
package com.dorviria.radarx.app;

import android.content.Context;

import com.dorviria.radarx.data.local.SuspendBillingClient;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideSuspendBillingClientFactory implements Factory<SuspendBillingClient> {
  /**
   * Context provider, read only inside get; the client built from it is the sole input of
   * AppModule_ProvidePurchaseProviderFactory.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSuspendBillingClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SuspendBillingClient get() {
    return provideSuspendBillingClient(contextProvider.get());
  }

  public static AppModule_ProvideSuspendBillingClientFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSuspendBillingClientFactory(contextProvider);
  }

  /**
   * Static form for callers that already have a Context, with the same null check.
   */
  public static SuspendBillingClient provideSuspendBillingClient(Context context) {
    SuspendBillingClient client = AppModule.INSTANCE.provideSuspendBillingClient(context);
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
