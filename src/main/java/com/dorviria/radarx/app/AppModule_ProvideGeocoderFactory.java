/*
 * Provider that gets an Android Geocoder for an injected Context from
 * AppModule.INSTANCE.provideGeocoder. The geocoder in turn feeds the address provider factory in
 * this package.
 */
package com.dorviria.radarx.app;

import android.content.Context;
import android.location.Geocoder;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideGeocoderFactory implements Provider {
    private final Provider contextProvider;

    public AppModule_ProvideGeocoderFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Geocoder get() {
        // The context provider is resolved on every call, and a value that is not a Context fails
        // with ClassCastException.
        return provideGeocoder((Context) this.contextProvider.get());
    }

    public static AppModule_ProvideGeocoderFactory create(Provider contextProvider) {
        return new AppModule_ProvideGeocoderFactory(contextProvider);
    }

    /**
     * Dagger's checkNotNull turns a null geocoder from the module into a NullPointerException.
     */
    public static Geocoder provideGeocoder(Context context) {
        Geocoder provideGeocoder = AppModule.INSTANCE.provideGeocoder(context);
        Preconditions.checkNotNull(provideGeocoder);
        return provideGeocoder;
    }
}
