/*
 * Provider that builds an AppMachine from five repositories and an initial AppState, each taken
 * from its own injected provider. The create method wraps six providers in a factory, get resolves
 * them and calls newInstance, and newInstance calls the AppMachine constructor directly, so
 * callers that already hold the six values can skip the providers. Providers are untyped, so their
 * values are cast to the expected types only when get runs.
 */
package com.dorviria.radarx.app;

import com.dorviria.radarx.domain.repository.DeviceRepository;
import com.dorviria.radarx.domain.repository.InfoRepository;
import com.dorviria.radarx.domain.repository.MapRepository;
import com.dorviria.radarx.domain.repository.PlacesRepository;
import com.dorviria.radarx.domain.repository.PurchaseRepository;

import javax.inject.Provider;

public final class AppMachine_Factory implements Provider {
    /**
     * The six providers are stored in the same order as the AppMachine constructor's parameters,
     * and get depends on that order when it passes them on.
     */
    private final Provider deviceRepositoryProvider;
    private final Provider placesRepositoryProvider;
    private final Provider infoRepositoryProvider;
    private final Provider mapRepositoryProvider;
    private final Provider purchaseRepositoryProvider;
    private final Provider initialStateProvider;

    public AppMachine_Factory(Provider deviceRepositoryProvider, Provider placesRepositoryProvider, Provider infoRepositoryProvider, Provider mapRepositoryProvider, Provider purchaseRepositoryProvider, Provider initialStateProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.placesRepositoryProvider = placesRepositoryProvider;
        this.infoRepositoryProvider = infoRepositoryProvider;
        this.mapRepositoryProvider = mapRepositoryProvider;
        this.purchaseRepositoryProvider = purchaseRepositoryProvider;
        this.initialStateProvider = initialStateProvider;
    }

    @Override
    public AppMachine get() {
        return newInstance((DeviceRepository) this.deviceRepositoryProvider.get(), (PlacesRepository) this.placesRepositoryProvider.get(), (InfoRepository) this.infoRepositoryProvider.get(), (MapRepository) this.mapRepositoryProvider.get(), (PurchaseRepository) this.purchaseRepositoryProvider.get(), (AppState) this.initialStateProvider.get());
    }

    /**
     * Static entry point with the same parameters as the constructor; it only wraps them and
     * resolves none of them yet.
     */
    public static AppMachine_Factory create(Provider deviceRepositoryProvider, Provider placesRepositoryProvider, Provider infoRepositoryProvider, Provider mapRepositoryProvider, Provider purchaseRepositoryProvider, Provider initialStateProvider) {
        return new AppMachine_Factory(deviceRepositoryProvider, placesRepositoryProvider, infoRepositoryProvider, mapRepositoryProvider, purchaseRepositoryProvider, initialStateProvider);
    }

    /**
     * Passes the arguments straight to the constructor without null checks, unlike the
     * module-backed provide methods in this package.
     */
    public static AppMachine newInstance(DeviceRepository deviceRepository, PlacesRepository placesRepository, InfoRepository infoRepository, MapRepository mapRepository, PurchaseRepository purchaseRepository, AppState initialState) {
        return new AppMachine(deviceRepository, placesRepository, infoRepository, mapRepository, purchaseRepository, initialState);
    }
}
