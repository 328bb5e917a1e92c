/*
 * Supplies the PurchaseRepository, the top of the purchase chain. It resolves a PurchaseDataSource
 * and passes it to AppModule.INSTANCE.providePurchaseRepository, which must not return null.
 */
package com.dorviria.radarx.app;

import com.dorviria.radarx.data.local.PurchaseDataSource;
import com.dorviria.radarx.domain.repository.PurchaseRepository;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvidePurchaseRepositoryFactory implements Factory<PurchaseRepository> {
  private final Provider<PurchaseDataSource> purchaseDataSourceProvider;

  public AppModule_ProvidePurchaseRepositoryFactory(
      Provider<PurchaseDataSource> purchaseDataSourceProvider) {
    this.purchaseDataSourceProvider = purchaseDataSourceProvider;
  }

  @Override
  public PurchaseRepository get() {
    // Resolving the data source here can in turn resolve a PurchaseProvider and a
    // SuspendBillingClient built from a Context.
    return providePurchaseRepository(purchaseDataSourceProvider.get());
  }

  public static AppModule_ProvidePurchaseRepositoryFactory create(
      Provider<PurchaseDataSource> purchaseDataSourceProvider) {
    return new AppModule_ProvidePurchaseRepositoryFactory(purchaseDataSourceProvider);
  }

  /**
   * Static form for callers that already hold a PurchaseDataSource; a null module result throws
   * NullPointerException.
   */
  public static PurchaseRepository providePurchaseRepository(
      PurchaseDataSource purchaseDataSource) {
    PurchaseRepository repository = AppModule.INSTANCE.providePurchaseRepository(purchaseDataSource);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
