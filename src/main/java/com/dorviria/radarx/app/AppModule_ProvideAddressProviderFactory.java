/*
 * Provider that turns the Android Geocoder from its injected provider into an AddressProvider
 * through AppModule.INSTANCE.provideAddressProvider. The create method only stores the geocoder
 * provider, which is resolved again on every get.
 */
package com.dorviria.radarx.app;

import android.location.Geocoder;

import com.dorviria.radarx.data.local.AddressProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideAddressProviderFactory implements Provider {
    private final Provider androidGeocoderProvider;

    public AppModule_ProvideAddressProviderFactory(Provider androidGeocoderProvider) {
        this.androidGeocoderProvider = androidGeocoderProvider;
    }

    @Override
    public AddressProvider get() {
        // The geocoder is resolved when get runs, not when create runs, so a geocoder provider
        // that fails only shows the failure here.
        return provideAddressProvider((Geocoder) this.androidGeocoderProvider.get());
    }

    public static AppModule_ProvideAddressProviderFactory create(Provider androidGeocoderProvider) {
        return new AppModule_ProvideAddressProviderFactory(androidGeocoderProvider);
    }

    /**
     * Module results are checked with Dagger's checkNotNull, so a module that returns null throws
     * NullPointerException instead of passing null on.
     */
    public static AddressProvider provideAddressProvider(Geocoder androidGeocoder) {
        AddressProvider provideAddressProvider = AppModule.INSTANCE.provideAddressProvider(androidGeocoder);
        Preconditions.checkNotNull(provideAddressProvider);
        return provideAddressProvider;
    }
}
