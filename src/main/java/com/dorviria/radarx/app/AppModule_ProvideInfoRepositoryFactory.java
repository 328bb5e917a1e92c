/*
 * Provider for the InfoRepository: create stores two providers, get resolves both and calls
 * provideInfoRepository, which forwards to AppModule.INSTANCE and refuses a null result.
 */
package com.dorviria.radarx.app;

import com.dorviria.radarx.data.remote.NwsNewDataSource;
import com.dorviria.radarx.data.remote.NwsOldDataSource;
import com.dorviria.radarx.domain.repository.InfoRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Builds the info repository from two remote sources: NwsNew and NwsOld.
 */
public final class AppModule_ProvideInfoRepositoryFactory implements Provider {
    /**
     * Must supply an NwsNewDataSource, because get casts its value to that type.
     */
    private final Provider nwsNewDataSourceProvider;
    private final Provider nwsOldDataSourceProvider;

    public AppModule_ProvideInfoRepositoryFactory(Provider nwsNewDataSourceProvider, Provider nwsOldDataSourceProvider) {
        this.nwsNewDataSourceProvider = nwsNewDataSourceProvider;
        this.nwsOldDataSourceProvider = nwsOldDataSourceProvider;
    }

    @Override
    public InfoRepository get() {
        // Both providers are resolved on every call, in parameter order. A provider of the
        // wrong type fails with a ClassCastException.
        return provideInfoRepository((NwsNewDataSource) this.nwsNewDataSourceProvider.get(), (NwsOldDataSource) this.nwsOldDataSourceProvider.get());
    }

    /**
     * Nothing is resolved here; the providers are first asked when get runs.
     */
    public static AppModule_ProvideInfoRepositoryFactory create(Provider nwsNewDataSourceProvider, Provider nwsOldDataSourceProvider) {
        return new AppModule_ProvideInfoRepositoryFactory(nwsNewDataSourceProvider, nwsOldDataSourceProvider);
    }

    public static InfoRepository provideInfoRepository(NwsNewDataSource nwsNewDataSource, NwsOldDataSource nwsOldDataSource) {
        InfoRepository provideInfoRepository = AppModule.INSTANCE.provideInfoRepository(nwsNewDataSource, nwsOldDataSource);
        // A null repository from the module throws NullPointerException here, so callers of get or
        // of this method never see null.
        Preconditions.checkNotNull(provideInfoRepository);
        return provideInfoRepository;
    }
}
