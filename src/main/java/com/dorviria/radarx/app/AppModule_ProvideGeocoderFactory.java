package com.dorviria.radarx.app;

import android.content.Context;
import android.location.Geocoder;

import dependency.InstanceProvider;

import validation.Checks;

/**
 * Builds a Geocoder from a Context; each get() resolves the context provider and calls the module
 * again.
 */
public final class AppModule_ProvideGeocoderFactory implements InstanceProvider {
    private final InstanceProvider contextProvider;

    public AppModule_ProvideGeocoderFactory(InstanceProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Geocoder get() {
        return provideGeocoder((Context) this.contextProvider.get());
    }

    public static AppModule_ProvideGeocoderFactory create(InstanceProvider contextProvider) {
        return new AppModule_ProvideGeocoderFactory(contextProvider);
    }

    /**
     * The module's result passes a null check before it is returned.
     */
    public static Geocoder provideGeocoder(Context context) {
        Geocoder provideGeocoder = AppModule.INSTANCE.provideGeocoder(context);
        Checks.checkNotNull(provideGeocoder);
        return provideGeocoder;
    }
}
