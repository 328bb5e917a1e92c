/*
 * Supplies LegacySettingsProvider to Dagger: get pulls a Context from the stored provider and
 * hands it to AppModule.INSTANCE.provideLegacySettingsProvider, while create only wraps that
 * provider in a new factory.
 */
package com.dorviria.radarx.app;

import android.content.Context;

import com.dorviria.radarx.data.local.LegacySettingsProvider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideLegacySettingsProviderFactory implements Factory<LegacySettingsProvider> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideLegacySettingsProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LegacySettingsProvider get() {
    return provideLegacySettingsProvider(contextProvider.get());
  }

  public static AppModule_ProvideLegacySettingsProviderFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideLegacySettingsProviderFactory(contextProvider);
  }

  public static LegacySettingsProvider provideLegacySettingsProvider(Context context) {
    LegacySettingsProvider provider = AppModule.INSTANCE.provideLegacySettingsProvider(context);
    // checkNotNullFromProvides throws NullPointerException on a null module result rather than
    // letting null reach the SettingsDataSource factory, which takes this provider as input.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
