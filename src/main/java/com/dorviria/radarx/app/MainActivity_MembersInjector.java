/*
 * Injects a SuspendBillingClient into MainActivity by taking one from the stored provider on each
 * injectMembers call and writing it straight into MainActivity.billingClient, so that field cannot
 * be private.
 */
package com.dorviria.radarx.app;

import com.dorviria.radarx.data.local.SuspendBillingClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector {
  private final Provider billingClientProvider;

  public MainActivity_MembersInjector(Provider billingClientProvider) {
    this.billingClientProvider = billingClientProvider;
  }

  public static MembersInjector create(
      Provider billingClientProvider) {
    return new MainActivity_MembersInjector(billingClientProvider);
  }

  /**
   * Untyped entry point; an instance that is not a MainActivity fails the cast with
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((MainActivity) instance);
  }

  public void injectMembers(MainActivity instance) {
    injectBillingClient(instance, (SuspendBillingClient) billingClientProvider.get());
  }

  public static void injectBillingClient(MainActivity instance,
      SuspendBillingClient billingClient) {
    instance.billingClient = billingClient;
  }
}
