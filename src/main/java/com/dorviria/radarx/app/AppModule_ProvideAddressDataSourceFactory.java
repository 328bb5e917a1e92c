/*
 * Provider that builds an AddressDataSource by passing the address provider's value to
 * AppModule.INSTANCE.provideAddressDataSource. The create method wraps the source provider, and
 * get resolves it again on every call.
 */
package com.dorviria.radarx.app;

import com.dorviria.radarx.data.local.AddressDataSource;
import com.dorviria.radarx.data.local.AddressProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideAddressDataSourceFactory implements Provider {
    private final Provider addressProvider;

    public AppModule_ProvideAddressDataSourceFactory(Provider addressProvider) {
        this.addressProvider = addressProvider;
    }

    @Override
    public AddressDataSource get() {
        // The injected value is cast to AddressProvider, so a provider of another type fails here
        // with ClassCastException.
        return provideAddressDataSource((AddressProvider) this.addressProvider.get());
    }

    public static AppModule_ProvideAddressDataSourceFactory create(Provider addressProvider) {
        return new AppModule_ProvideAddressDataSourceFactory(addressProvider);
    }

    /**
     * Static form that can be used without a factory; a null result from the module causes a
     * NullPointerException and is never returned.
     */
    public static AddressDataSource provideAddressDataSource(AddressProvider addressProvider) {
        AddressDataSource provideAddressDataSource = AppModule.INSTANCE.provideAddressDataSource(addressProvider);
        Preconditions.checkNotNull(provideAddressDataSource);
        return provideAddressDataSource;
    }
}
