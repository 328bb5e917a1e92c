/*
 * Builds the SettingsDataSource from a LegacySettingsProvider and a Json, resolved in that order
 * on each get call and passed to AppModule.INSTANCE.provideSettingsDataSource. A null result from
 * the module raises NullPointerException. The Json is the same type of binding that also feeds the
 * HttpClient and NwsOldDataSource factories.
 */
package com.dorviria.radarx.app;

import com.dorviria.radarx.data.local.LegacySettingsProvider;
import com.dorviria.radarx.data.local.SettingsDataSource;

import kotlinx.serialization.json.Json;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideSettingsDataSourceFactory implements Factory<SettingsDataSource> {
  /**
   * Provider of the LegacySettingsProvider, which AppModule_ProvideLegacySettingsProviderFactory
   * builds from a Context.
   */
  private final Provider<LegacySettingsProvider> legacySettingsProvider;

  private final Provider<Json> jsonProvider;

  public AppModule_ProvideSettingsDataSourceFactory(
      Provider<LegacySettingsProvider> legacySettingsProvider, Provider<Json> jsonProvider) {
    this.legacySettingsProvider = legacySettingsProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public SettingsDataSource get() {
    return provideSettingsDataSource(legacySettingsProvider.get(), jsonProvider.get());
  }

  public static AppModule_ProvideSettingsDataSourceFactory create(
      Provider<LegacySettingsProvider> legacySettingsProvider, Provider<Json> jsonProvider) {
    return new AppModule_ProvideSettingsDataSourceFactory(legacySettingsProvider, jsonProvider);
  }

  /**
   * Static path for callers that already hold both inputs.
   */
  public static SettingsDataSource provideSettingsDataSource(
      LegacySettingsProvider legacySettingsProvider, Json json) {
    SettingsDataSource source = AppModule.INSTANCE.provideSettingsDataSource(legacySettingsProvider, json);
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
