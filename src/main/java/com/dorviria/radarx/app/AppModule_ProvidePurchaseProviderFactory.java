/*
 * Supplies the PurchaseProvider by handing a SuspendBillingClient to
 * AppModule.INSTANCE.providePurchaseProvider and rejecting a null result. It sits in the middle of
 * the purchase chain: client, provider, data source, repository.
 */
package com.dorviria.radarx.app;

import com.dorviria.radarx.data.local.PurchaseProvider;
import com.dorviria.radarx.data.local.SuspendBillingClient;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvidePurchaseProviderFactory implements Factory<PurchaseProvider> {
  private final Provider<SuspendBillingClient> billingClientProvider;

  public AppModule_ProvidePurchaseProviderFactory(
      Provider<SuspendBillingClient> billingClientProvider) {
    this.billingClientProvider = billingClientProvider;
  }

  @Override
  public PurchaseProvider get() {
    // The billing client is requested only when get runs; create and the constructor just store
    // the provider.
    return providePurchaseProvider(billingClientProvider.get());
  }

  public static AppModule_ProvidePurchaseProviderFactory create(
      Provider<SuspendBillingClient> billingClientProvider) {
    return new AppModule_ProvidePurchaseProviderFactory(billingClientProvider);
  }

  public static PurchaseProvider providePurchaseProvider(SuspendBillingClient billingClient) {
    PurchaseProvider provider = AppModule.INSTANCE.providePurchaseProvider(billingClient);
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
