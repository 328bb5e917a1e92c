package com.dorviria.radarx.app;

import com.dorviria.radarx.data.remote.NwsNewDataSource;
import com.dorviria.radarx.data.remote.NwsOldDataSource;
import com.dorviria.radarx.data.remote.OwmDataSource;
import com.dorviria.radarx.domain.repository.InfoRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Builds the info repository from three remote sources: NwsNew, NwsOld and Owm.
 */
public final class AppModule_ProvideInfoRepositoryFactory implements Provider {
    private final Provider nwsNewDataSourceProvider;
    private final Provider nwsOldDataSourceProvider;
    private final Provider owmDataSourceProvider;

    public AppModule_ProvideInfoRepositoryFactory(Provider nwsNewDataSourceProvider, Provider nwsOldDataSourceProvider, Provider owmDataSourceProvider) {
        this.nwsNewDataSourceProvider = nwsNewDataSourceProvider;
        this.nwsOldDataSourceProvider = nwsOldDataSourceProvider;
        this.owmDataSourceProvider = owmDataSourceProvider;
    }

    @Override
    public InfoRepository get() {
        // All three providers are resolved on every call, in parameter order. A provider of the
        // wrong type fails with a ClassCastException.
        return provideInfoRepository((NwsNewDataSource) this.nwsNewDataSourceProvider.get(), (NwsOldDataSource) this.nwsOldDataSourceProvider.get(), (OwmDataSource) this.owmDataSourceProvider.get());
    }

    public static AppModule_ProvideInfoRepositoryFactory create(Provider nwsNewDataSourceProvider, Provider nwsOldDataSourceProvider, Provider owmDataSourceProvider) {
        return new AppModule_ProvideInfoRepositoryFactory(nwsNewDataSourceProvider, nwsOldDataSourceProvider, owmDataSourceProvider);
    }

    /**
     * Argument order must match the module method; the result passes a null check before
     * returning.
     */
    public static InfoRepository provideInfoRepository(NwsNewDataSource nwsNewDataSource, NwsOldDataSource nwsOldDataSource, OwmDataSource owmDataSource) {
        InfoRepository provideInfoRepository = AppModule.INSTANCE.provideInfoRepository(nwsNewDataSource, nwsOldDataSource, owmDataSource);
        Preconditions.checkNotNull(provideInfoRepository);
        return provideInfoRepository;
    }
}
