package com.dorviria.radarx.app;

import com.dorviria.radarx.data.local.AddressDataSource;
import com.dorviria.radarx.data.local.AddressProvider;

import dependency.InstanceProvider;

import validation.Checks;

/**
 * Builds an address data source from an address provider; each get() resolves the provider and
 * calls the module again.
 */
public final class AppModule_ProvideAddressDataSourceFactory implements InstanceProvider {
    private final InstanceProvider addressProvider;

    public AppModule_ProvideAddressDataSourceFactory(InstanceProvider addressProvider) {
        this.addressProvider = addressProvider;
    }

    @Override
    public AddressDataSource get() {
        return provideAddressDataSource((AddressProvider) this.addressProvider.get());
    }

    public static AppModule_ProvideAddressDataSourceFactory create(InstanceProvider addressProvider) {
        return new AppModule_ProvideAddressDataSourceFactory(addressProvider);
    }

    /**
     * Static entry for callers that already hold an address provider; the module's result passes a
     * null check.
     */
    public static AddressDataSource provideAddressDataSource(AddressProvider addressProvider) {
        AddressDataSource provideAddressDataSource = AppModule.INSTANCE.provideAddressDataSource(addressProvider);
        Checks.checkNotNull(provideAddressDataSource);
        return provideAddressDataSource;
    }
}
