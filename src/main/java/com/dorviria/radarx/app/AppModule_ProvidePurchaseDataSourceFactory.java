/*
 * Supplies PurchaseDataSource by passing a PurchaseProvider to
 * AppModule.INSTANCE.providePurchaseDataSource and throwing NullPointerException on a null result.
 */
package com.dorviria.radarx.app;

import com.dorviria.radarx.data.local.PurchaseDataSource;
import com.dorviria.radarx.data.local.PurchaseProvider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvidePurchaseDataSourceFactory implements Factory<PurchaseDataSource> {
  /**
   * The PurchaseProvider is made by AppModule_ProvidePurchaseProviderFactory from a
   * SuspendBillingClient, which needs a Context, so one get here can reach down that whole chain.
   */
  private final Provider<PurchaseProvider> purchaseProvider;

  public AppModule_ProvidePurchaseDataSourceFactory(Provider<PurchaseProvider> purchaseProvider) {
    this.purchaseProvider = purchaseProvider;
  }

  @Override
  public PurchaseDataSource get() {
    return providePurchaseDataSource(purchaseProvider.get());
  }

  public static AppModule_ProvidePurchaseDataSourceFactory create(
      Provider<PurchaseProvider> purchaseProvider) {
    return new AppModule_ProvidePurchaseDataSourceFactory(purchaseProvider);
  }

  /**
   * Static path for callers with an existing PurchaseProvider; it applies the same null check.
   */
  public static PurchaseDataSource providePurchaseDataSource(PurchaseProvider purchaseProvider) {
    PurchaseDataSource source = AppModule.INSTANCE.providePurchaseDataSource(purchaseProvider);
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
