/*
 * Provider that builds the DeviceRepository from three local sources for location, settings and
 * connection through AppModule.INSTANCE.provideDeviceRepository. The create method wraps three
 * providers, get resolves them and casts each to its expected type, and provideDeviceRepository
 * checks that the module's result is not null.
 */
package com.dorviria.radarx.app;

import com.dorviria.radarx.data.local.ConnectionDataSource;
import com.dorviria.radarx.data.local.LocationDataSource;
import com.dorviria.radarx.data.local.SettingsDataSource;
import com.dorviria.radarx.domain.repository.DeviceRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideDeviceRepositoryFactory implements Provider {
    private final Provider locationDataSourceProvider;
    private final Provider settingsDataSourceProvider;
    private final Provider connectionDataSourceProvider;

    /**
     * The parameter order is location, settings, connection; get and the module method use the
     * same order, so swapping providers would cause a ClassCastException.
     */
    public AppModule_ProvideDeviceRepositoryFactory(Provider locationDataSourceProvider, Provider settingsDataSourceProvider, Provider connectionDataSourceProvider) {
        this.locationDataSourceProvider = locationDataSourceProvider;
        this.settingsDataSourceProvider = settingsDataSourceProvider;
        this.connectionDataSourceProvider = connectionDataSourceProvider;
    }

    @Override
    public DeviceRepository get() {
        // All three providers are resolved in field order on each call, before the module runs; if
        // one of them throws, the rest are not asked and no repository is built.
        return provideDeviceRepository((LocationDataSource) this.locationDataSourceProvider.get(), (SettingsDataSource) this.settingsDataSourceProvider.get(), (ConnectionDataSource) this.connectionDataSourceProvider.get());
    }

    public static AppModule_ProvideDeviceRepositoryFactory create(Provider locationDataSourceProvider, Provider settingsDataSourceProvider, Provider connectionDataSourceProvider) {
        return new AppModule_ProvideDeviceRepositoryFactory(locationDataSourceProvider, settingsDataSourceProvider, connectionDataSourceProvider);
    }

    /**
     * Exposed as a static method so the repository can be built from values already in hand; a
     * null from the module becomes a NullPointerException here instead of spreading further.
     */
    public static DeviceRepository provideDeviceRepository(LocationDataSource locationDataSource, SettingsDataSource settingsDataSource, ConnectionDataSource connectionDataSource) {
        DeviceRepository provideDeviceRepository = AppModule.INSTANCE.provideDeviceRepository(locationDataSource, settingsDataSource, connectionDataSource);
        Preconditions.checkNotNull(provideDeviceRepository);
        return provideDeviceRepository;
    }
}
