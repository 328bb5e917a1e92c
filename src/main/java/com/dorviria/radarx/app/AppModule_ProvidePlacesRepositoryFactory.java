/*
 * Builds the PlacesRepository from two sources: a local AddressDataSource and the remote
 * PlacesDataSource. get resolves them in that order, hands both to
 * AppModule.INSTANCE.providePlacesRepository and rejects a null result. Resolving the remote
 * source in turn needs the Ktor HttpClient.
 */
package com.dorviria.radarx.app;

import com.dorviria.radarx.data.local.AddressDataSource;
import com.dorviria.radarx.data.remote.PlacesDataSource;
import com.dorviria.radarx.domain.repository.PlacesRepository;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvidePlacesRepositoryFactory implements Factory<PlacesRepository> {
  private final Provider<AddressDataSource> addressDataSourceProvider;

  private final Provider<PlacesDataSource> placesDataSourceProvider;

  public AppModule_ProvidePlacesRepositoryFactory(
      Provider<AddressDataSource> addressDataSourceProvider,
      Provider<PlacesDataSource> placesDataSourceProvider) {
    this.addressDataSourceProvider = addressDataSourceProvider;
    this.placesDataSourceProvider = placesDataSourceProvider;
  }

  @Override
  public PlacesRepository get() {
    // The address source is resolved first; if its provider throws, the PlacesDataSource and its
    // HttpClient chain are not requested on this call.
    return providePlacesRepository(addressDataSourceProvider.get(), placesDataSourceProvider.get());
  }

  public static AppModule_ProvidePlacesRepositoryFactory create(
      Provider<AddressDataSource> addressDataSourceProvider,
      Provider<PlacesDataSource> placesDataSourceProvider) {
    return new AppModule_ProvidePlacesRepositoryFactory(addressDataSourceProvider, placesDataSourceProvider);
  }

  /**
   * Static form for callers that already hold both sources.
   */
  public static PlacesRepository providePlacesRepository(AddressDataSource addressDataSource,
      PlacesDataSource placesDataSource) {
    PlacesRepository repository = AppModule.INSTANCE.providePlacesRepository(addressDataSource, placesDataSource);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
