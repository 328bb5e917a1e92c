/*
 * Wires the app's object graph by hand: one application-wide component lazily builds and caches
 * each shared service, data source and repository, and nested components for retained activities,
 * activities, fragments, views, services and view models reach back into it. Each cached binding
 * has a volatile field and a private accessor that uses double-checked locking, so the first
 * caller builds the object and every later caller gets that same instance. Accessors call the
 * accessors of their dependencies, so asking for a repository builds its whole chain on demand.
 * The single view model, AppMachine, is put together from five cached repositories and the cached
 * AppState.
 */
package com.dorviria.radarx.app;

import android.app.Activity;
import android.app.Service;
import android.location.Geocoder;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorviria.radarx.app.ads.AdFragment;
import com.dorviria.radarx.app.info.HazardFragment;
import com.dorviria.radarx.app.info.HourlyForecastFragment;
import com.dorviria.radarx.app.info.InfoFragment;
import com.dorviria.radarx.app.map.AlertsFragment;
import com.dorviria.radarx.app.map.MapFragment;
import com.dorviria.radarx.app.places.PlacesFragment;
import com.dorviria.radarx.app.settings.SettingsFragment;
import com.dorviria.radarx.data.local.AddressDataSource;
import com.dorviria.radarx.data.local.AddressProvider;
import com.dorviria.radarx.data.local.ConnectionDataSource;
import com.dorviria.radarx.data.local.ConnectionProvider;
import com.dorviria.radarx.data.local.LegacySettingsProvider;
import com.dorviria.radarx.data.local.LocationDataSource;
import com.dorviria.radarx.data.local.LocationProvider;
import com.dorviria.radarx.data.local.LocationSensorStatusProvider;
import com.dorviria.radarx.data.local.PurchaseDataSource;
import com.dorviria.radarx.data.local.PurchaseProvider;
import com.dorviria.radarx.data.local.SettingsDataSource;
import com.dorviria.radarx.data.local.SuspendBillingClient;
import com.dorviria.radarx.data.remote.NwsNewDataSource;
import com.dorviria.radarx.data.remote.NwsOldDataSource;
import com.dorviria.radarx.data.remote.PlacesDataSource;
import com.dorviria.radarx.data.remote.WeatherMapDataSource;
import com.dorviria.radarx.domain.repository.DeviceRepository;
import com.dorviria.radarx.domain.repository.InfoRepository;
import com.dorviria.radarx.domain.repository.MapRepository;
import com.dorviria.radarx.domain.repository.PlacesRepository;
import com.dorviria.radarx.domain.repository.PurchaseRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.mapbox.android.core.location.LocationEngine;
import dagger.internal.Preconditions;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

/**
 * Root component: created only through Builder, it holds the application context module and the
 * cache fields below, and every nested component class is an inner class so it can call these
 * private accessors directly.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApp_HiltComponents_SingletonC extends App_HiltComponents.SingletonC {
  // This is the single source of context for every singleton that takes one, and it is read
  // through ApplicationContextModule_ProvideContextFactory.provideContext.
  private final ApplicationContextModule applicationContextModule;

  // Lazily created singletons; a MemoizedSentinel marks a value not yet created.
  private volatile Object okHttpClient = new MemoizedSentinel();

  private volatile Object suspendBillingClient = new MemoizedSentinel();

  private volatile Object locationEngine = new MemoizedSentinel();

  private volatile Object locationSensorStatusProvider = new MemoizedSentinel();

  private volatile Object locationProvider = new MemoizedSentinel();

  private volatile Object locationDataSource = new MemoizedSentinel();

  private volatile Object legacySettingsProvider = new MemoizedSentinel();

  // Json has no inputs and is shared by three consumers: settingsDataSource, httpClient and
  // nwsOldDataSource.
  private volatile Object json = new MemoizedSentinel();

  private volatile Object settingsDataSource = new MemoizedSentinel();

  private volatile Object connectionProvider = new MemoizedSentinel();

  private volatile Object connectionDataSource = new MemoizedSentinel();

  private volatile Object deviceRepository = new MemoizedSentinel();

  private volatile Object geocoder = new MemoizedSentinel();

  private volatile Object addressProvider = new MemoizedSentinel();

  private volatile Object addressDataSource = new MemoizedSentinel();

  // One HttpClient serves the places, two NWS and weather map data sources, so their requests
  // share one configured client.
  private volatile Object httpClient = new MemoizedSentinel();

  private volatile Object placesDataSource = new MemoizedSentinel();

  private volatile Object placesRepository = new MemoizedSentinel();

  private volatile Object nwsNewDataSource = new MemoizedSentinel();

  private volatile Object nwsOldDataSource = new MemoizedSentinel();

  private volatile Object infoRepository = new MemoizedSentinel();

  private volatile Object weatherMapDataSource = new MemoizedSentinel();

  private volatile Object mapRepository = new MemoizedSentinel();

  private volatile Object purchaseProvider = new MemoizedSentinel();

  private volatile Object purchaseDataSource = new MemoizedSentinel();

  private volatile Object purchaseRepository = new MemoizedSentinel();

  // The single AppState given to every AppMachine this component builds.
  private volatile Object appState = new MemoizedSentinel();

  // Private so the only way in is Builder.build, which has already checked that the context module
  // is present.
  private DaggerApp_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  // Each call returns a fresh, empty Builder; applicationContextModule must be set on it before
  // build.
  public static Builder builder() {
    return new Builder();
  }

  // The first call builds the client from the application context; later calls return the cached
  // instance without locking. This same instance is injected into App and wrapped by httpClient,
  // so changes to how it is built affect both.
  private OkHttpClient okHttpClient() {
    // The field is read once into a local so the fast path does only one volatile read when the
    // value is already built.
    Object local = okHttpClient;
    if (local instanceof MemoizedSentinel) {
      // The lock is the sentinel object itself, and each field starts with its own sentinel, so
      // threads building different bindings do not block each other; once the field is replaced no
      // caller locks again.
      synchronized (local) {
        // Read again under the lock because another thread may have finished building while this
        // one waited; without it a second client could be created and published.
        local = okHttpClient;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideOkHttpClientFactory.provideOkHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          // If building this binding led back to this same accessor on the same thread, the nested
          // call has already stored its own instance; the field then holds something other than
          // local and the check throws instead of silently keeping two objects.
          DoubleCheck.reentrantCheck(okHttpClient, local);
          // The volatile write publishes the fully built object, so threads on the fast path never
          // see a half-made instance.
          okHttpClient = local;
        }
      }
    }
    return (OkHttpClient) local;
  }

  // Built from the application context; this one instance feeds purchaseProvider and is also
  // injected into MainActivity, so both share the same billing connection object.
  private SuspendBillingClient suspendBillingClient() {
    Object local = suspendBillingClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = suspendBillingClient;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideSuspendBillingClientFactory.provideSuspendBillingClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          DoubleCheck.reentrantCheck(suspendBillingClient, local);
          suspendBillingClient = local;
        }
      }
    }
    return (SuspendBillingClient) local;
  }

  // Cached location engine, built once from the application context and then used only as an input
  // to locationProvider.
  private LocationEngine locationEngine() {
    Object local = locationEngine;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = locationEngine;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideLocationEngineFactory.provideLocationEngine(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          DoubleCheck.reentrantCheck(locationEngine, local);
          locationEngine = local;
        }
      }
    }
    return (LocationEngine) local;
  }

  // Built from the application context alone and used only when locationProvider is created.
  private LocationSensorStatusProvider locationSensorStatusProvider() {
    Object local = locationSensorStatusProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = locationSensorStatusProvider;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideLocationSensorStatusProviderFactory.provideLocationSensorStatusProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          DoubleCheck.reentrantCheck(locationSensorStatusProvider, local);
          locationSensorStatusProvider = local;
        }
      }
    }
    return (LocationSensorStatusProvider) local;
  }

  // Needs the context, locationEngine and locationSensorStatusProvider; the two nested accessors
  // are called while this binding's lock is held, so their locks are taken inside it, which keeps
  // lock order the same as the dependency order.
  private LocationProvider locationProvider() {
    Object local = locationProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = locationProvider;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideLocationProviderFactory.provideLocationProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), locationEngine(), locationSensorStatusProvider());
          DoubleCheck.reentrantCheck(locationProvider, local);
          locationProvider = local;
        }
      }
    }
    return (LocationProvider) local;
  }

  // Wraps the cached locationProvider; a first call here can build up to three other bindings
  // before this one.
  private LocationDataSource locationDataSource() {
    Object local = locationDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = locationDataSource;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideLocationDataSourceFactory.provideLocationDataSource(locationProvider());
          DoubleCheck.reentrantCheck(locationDataSource, local);
          locationDataSource = local;
        }
      }
    }
    return (LocationDataSource) local;
  }

  // Built from the application context and consumed only by settingsDataSource.
  private LegacySettingsProvider legacySettingsProvider() {
    Object local = legacySettingsProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = legacySettingsProvider;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideLegacySettingsProviderFactory.provideLegacySettingsProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          DoubleCheck.reentrantCheck(legacySettingsProvider, local);
          legacySettingsProvider = local;
        }
      }
    }
    return (LegacySettingsProvider) local;
  }

  // Has no inputs, so its first call never enters another accessor while the lock is held.
  private Json json() {
    Object local = json;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = json;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideJsonFactory.provideJson();
          DoubleCheck.reentrantCheck(json, local);
          json = local;
        }
      }
    }
    return (Json) local;
  }

  // Combines the legacy settings provider with the shared Json; whichever of this, httpClient or
  // nwsOldDataSource runs first creates the Json.
  private SettingsDataSource settingsDataSource() {
    Object local = settingsDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = settingsDataSource;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideSettingsDataSourceFactory.provideSettingsDataSource(legacySettingsProvider(), json());
          DoubleCheck.reentrantCheck(settingsDataSource, local);
          settingsDataSource = local;
        }
      }
    }
    return (SettingsDataSource) local;
  }

  // The only context-free provider apart from json and appState; it is the sole input of
  // connectionDataSource.
  private ConnectionProvider connectionProvider() {
    Object local = connectionProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = connectionProvider;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideConnectionProviderFactory.provideConnectionProvider();
          DoubleCheck.reentrantCheck(connectionProvider, local);
          connectionProvider = local;
        }
      }
    }
    return (ConnectionProvider) local;
  }

  // Wraps the cached connectionProvider and is passed on only to deviceRepository.
  private ConnectionDataSource connectionDataSource() {
    Object local = connectionDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = connectionDataSource;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideConnectionDataSourceFactory.provideConnectionDataSource(connectionProvider());
          DoubleCheck.reentrantCheck(connectionDataSource, local);
          connectionDataSource = local;
        }
      }
    }
    return (ConnectionDataSource) local;
  }

  // Joins location, settings and connection sources. On a cold start a first call builds nine
  // other bindings, from locationDataSource through connectionProvider, before the repository
  // itself.
  private DeviceRepository deviceRepository() {
    Object local = deviceRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = deviceRepository;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideDeviceRepositoryFactory.provideDeviceRepository(locationDataSource(), settingsDataSource(), connectionDataSource());
          DoubleCheck.reentrantCheck(deviceRepository, local);
          deviceRepository = local;
        }
      }
    }
    return (DeviceRepository) local;
  }

  // Built from the application context; the address chain below is the only consumer.
  private Geocoder geocoder() {
    Object local = geocoder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = geocoder;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideGeocoderFactory.provideGeocoder(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          DoubleCheck.reentrantCheck(geocoder, local);
          geocoder = local;
        }
      }
    }
    return (Geocoder) local;
  }

  // Wraps the cached geocoder and feeds only addressDataSource.
  private AddressProvider addressProvider() {
    Object local = addressProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = addressProvider;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideAddressProviderFactory.provideAddressProvider(geocoder());
          DoubleCheck.reentrantCheck(addressProvider, local);
          addressProvider = local;
        }
      }
    }
    return (AddressProvider) local;
  }

  // The address half of placesRepository; the other half comes from the network through
  // placesDataSource.
  private AddressDataSource addressDataSource() {
    Object local = addressDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = addressDataSource;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideAddressDataSourceFactory.provideAddressDataSource(addressProvider());
          DoubleCheck.reentrantCheck(addressDataSource, local);
          addressDataSource = local;
        }
      }
    }
    return (AddressDataSource) local;
  }

  // Built from okHttpClient and json, so the first call here may create both; it reuses the same
  // OkHttpClient that App receives in injectApp2.
  private HttpClient httpClient() {
    Object local = httpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = httpClient;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideKtorHttpClientFactory.provideKtorHttpClient(okHttpClient(), json());
          DoubleCheck.reentrantCheck(httpClient, local);
          httpClient = local;
        }
      }
    }
    return (HttpClient) local;
  }

  // Takes the shared httpClient; it and addressDataSource are the two inputs of placesRepository.
  private PlacesDataSource placesDataSource() {
    Object local = placesDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = placesDataSource;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvidePlacesDataSourceFactory.providePlacesDataSource(httpClient());
          DoubleCheck.reentrantCheck(placesDataSource, local);
          placesDataSource = local;
        }
      }
    }
    return (PlacesDataSource) local;
  }

  // Repository for place lookups, combining on-device addresses from addressDataSource with remote
  // results from placesDataSource.
  private PlacesRepository placesRepository() {
    Object local = placesRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = placesRepository;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvidePlacesRepositoryFactory.providePlacesRepository(addressDataSource(), placesDataSource());
          DoubleCheck.reentrantCheck(placesRepository, local);
          placesRepository = local;
        }
      }
    }
    return (PlacesRepository) local;
  }

  // Uses only the shared httpClient, unlike nwsOldDataSource, which also receives json.
  private NwsNewDataSource nwsNewDataSource() {
    Object local = nwsNewDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = nwsNewDataSource;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideNwsNewDataSourceFactory.provideNwsNewDataSource(httpClient());
          DoubleCheck.reentrantCheck(nwsNewDataSource, local);
          nwsNewDataSource = local;
        }
      }
    }
    return (NwsNewDataSource) local;
  }

  // Takes the shared httpClient plus the shared Json instance.
  private NwsOldDataSource nwsOldDataSource() {
    Object local = nwsOldDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = nwsOldDataSource;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideNwsOldDataSourceFactory.provideNwsOldDataSource(httpClient(), json());
          DoubleCheck.reentrantCheck(nwsOldDataSource, local);
          nwsOldDataSource = local;
        }
      }
    }
    return (NwsOldDataSource) local;
  }

  // Combines both NWS data sources, so a first call may build both of them and the shared
  // httpClient.
  private InfoRepository infoRepository() {
    Object local = infoRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = infoRepository;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideInfoRepositoryFactory.provideInfoRepository(nwsNewDataSource(), nwsOldDataSource());
          DoubleCheck.reentrantCheck(infoRepository, local);
          infoRepository = local;
        }
      }
    }
    return (InfoRepository) local;
  }

  // Takes the shared httpClient and is the only input of mapRepository.
  private WeatherMapDataSource weatherMapDataSource() {
    Object local = weatherMapDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = weatherMapDataSource;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideWeatherMapDataSourceFactory.provideWeatherMapDataSource(httpClient());
          DoubleCheck.reentrantCheck(weatherMapDataSource, local);
          weatherMapDataSource = local;
        }
      }
    }
    return (WeatherMapDataSource) local;
  }

  // Built from the cached weatherMapDataSource alone.
  private MapRepository mapRepository() {
    Object local = mapRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = mapRepository;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideMapRepositoryFactory.provideMapRepository(weatherMapDataSource());
          DoubleCheck.reentrantCheck(mapRepository, local);
          mapRepository = local;
        }
      }
    }
    return (MapRepository) local;
  }

  // First link of the purchase chain: suspendBillingClient, then purchaseProvider, then
  // purchaseDataSource, then purchaseRepository, each wrapping the one before.
  private PurchaseProvider purchaseProvider() {
    Object local = purchaseProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = purchaseProvider;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvidePurchaseProviderFactory.providePurchaseProvider(suspendBillingClient());
          DoubleCheck.reentrantCheck(purchaseProvider, local);
          purchaseProvider = local;
        }
      }
    }
    return (PurchaseProvider) local;
  }

  // Wraps the cached purchaseProvider and feeds only purchaseRepository.
  private PurchaseDataSource purchaseDataSource() {
    Object local = purchaseDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = purchaseDataSource;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvidePurchaseDataSourceFactory.providePurchaseDataSource(purchaseProvider());
          DoubleCheck.reentrantCheck(purchaseDataSource, local);
          purchaseDataSource = local;
        }
      }
    }
    return (PurchaseDataSource) local;
  }

  // Last link of the purchase chain; a first call may build all three links below it plus the
  // billing client.
  private PurchaseRepository purchaseRepository() {
    Object local = purchaseRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = purchaseRepository;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvidePurchaseRepositoryFactory.providePurchaseRepository(purchaseDataSource());
          DoubleCheck.reentrantCheck(purchaseRepository, local);
          purchaseRepository = local;
        }
      }
    }
    return (PurchaseRepository) local;
  }

  // Starts from the initial state the module provides; because it is cached, every AppMachine made
  // from this component receives the same AppState object.
  private AppState appState() {
    Object local = appState;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appState;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideInitialAppStateFactory.provideInitialAppState();
          DoubleCheck.reentrantCheck(appState, local);
          appState = local;
        }
      }
    }
    return (AppState) local;
  }

  // Entry point for field injection into App; work is delegated to injectApp2.
  @Override
  public void injectApp(App app) {
    injectApp2(app);
  }

  // Each call hands out a new builder, and each ActivityRetainedC it builds is a separate instance
  // that still shares these singletons.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  // An empty set means no binding contributes to this flag.
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.<Boolean>emptySet();
  }

  // Sets App's OkHttpClient field from the cached client, creating it on first use, and returns
  // the same instance it was given.
  private App injectApp2(App instance) {
    App_MembersInjector.injectOkHttpClient(instance, okHttpClient());
    return instance;
  }

  // Collects the modules for the root component; only applicationContextModule is kept.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    @Deprecated
    public Builder appModule(AppModule appModule) {
      Objects.requireNonNull(appModule);
      return this;
    }

    /**
     * Null is rejected here at once rather than later in build.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
      return this;
    }

    /**
     * Fails if applicationContextModule was never set; otherwise each call creates a new root
     * component with its own separate caches.
     */
    public App_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerApp_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  // Inner class of the root component, so retained components it builds can reach the
  // application-wide accessors.
  public final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private ActivityRetainedCBuilder() {
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  // Requires a Service before build; passing null to service fails immediately.
  public final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private Service service;

    private ServiceCBuilder() {
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Objects.requireNonNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Fails if service was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  // Service component; it keeps no reference to the service it was built with.
  public final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private ServiceCImpl(Service service) {
    }
  }

  // Component that lives across activity re-creation; it owns one retained lifecycle and creates
  // activity components.
  public final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    /**
     * Same sentinel pattern as the root fields, scoped to one retained component instance.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedCImpl() {
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    /**
     * Returns the single RetainedLifecycleImpl of this component, created on first call.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) getLifecycle();
    }

    /**
     * Double-checked creation like the root accessors, except the value is a new
     * RetainedLifecycleImpl with no dependencies.
     */
    private Object getLifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = new RetainedLifecycleImpl();
            DoubleCheck.reentrantCheck(lifecycle, local);
            lifecycle = local;
          }
        }
      }
      return (Object) local;
    }

    /**
     * Builder for one activity's component; the activity is required.
     */
    public final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
      private Activity activity;

      private ActivityCBuilder() {
      }

      @Override
      public ActivityCBuilder activity(Activity activityParam) {
        this.activity = Objects.requireNonNull(activityParam);
        return this;
      }

      @Override
      public App_HiltComponents.ActivityC build() {
        // Fails if activity was never supplied.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Per-activity component; it keeps no reference to the activity and hands out builders for
     * fragments, views and view models.
     */
    public final class ActivityCImpl extends App_HiltComponents.ActivityC {
      private ActivityCImpl(Activity activityParam) {
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      /**
       * Pairs the set of allowed view model keys with a fresh ViewModelCBuilder on each call, so
       * view model components are created through this path.
       */
      @Override
      public InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder());
      }

      /**
       * The set holds exactly one key, the AppMachine key, so only AppMachine is known to the view
       * model factory.
       */
      @Override
      public Set<String> getViewModelKeys() {
        return Collections.singleton(AppMachine_HiltModules_KeyModule_ProvideFactory.provide());
      }

      @Override
      public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelCBuilder();
      }

      /**
       * MainActivity gets the same SuspendBillingClient that backs purchaseProvider, creating it
       * here if nothing has asked for it yet.
       */
      private MainActivity injectMainActivity2(MainActivity instance) {
        MainActivity_MembersInjector.injectBillingClient(instance, suspendBillingClient());
        return instance;
      }

      /**
       * Entry point for MainActivity injection; work is delegated to injectMainActivity2.
       */
      @Override
      public void injectMainActivity(MainActivity activity) {
        injectMainActivity2(activity);
      }

      /**
       * Builder for plain view components; the view is required but not kept by ViewCI.
       */
      public final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
        private View view;

        private ViewCBuilder() {
        }

        @Override
        public ViewCBuilder view(View viewParam) {
          this.view = Objects.requireNonNull(viewParam);
          return this;
        }

        @Override
        public App_HiltComponents.ViewC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCI(view);
        }
      }

      /**
       * Builder for fragment components; a null fragment is rejected at once and a missing one
       * fails in build.
       */
      public final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        private FragmentCBuilder() {
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragmentParam) {
          this.fragment = Objects.requireNonNull(fragmentParam);
          return this;
        }

        @Override
        public App_HiltComponents.FragmentC build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCI(fragment);
        }
      }

      /**
       * Per-fragment component; it keeps no reference to its fragment and routes view model
       * creation through its activity component.
       */
      public final class FragmentCI extends App_HiltComponents.FragmentC {
        private FragmentCI(Fragment fragmentParam) {
        }

        /**
         * Delegates to the enclosing activity component, so fragments use the same view model keys
         * as the activity.
         */
        @Override
        public InternalFactoryFactory getHiltInternalFactoryFactory() {
          return ActivityCImpl.this.getHiltInternalFactoryFactory();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder();
        }

        /**
         * None of these fragment inject methods sets any member; each returns without work.
         */
        @Override
        public void injectInfoFragment(InfoFragment fragment) {
        }

        @Override
        public void injectMapFragment(MapFragment fragment) {
        }

        @Override
        public void injectAdFragment(AdFragment fragment) {
        }

        @Override
        public void injectPlacesFragment(PlacesFragment fragment) {
        }

        @Override
        public void injectSettingsFragment(SettingsFragment fragment) {
        }

        @Override
        public void injectHourlyForecastFragment(HourlyForecastFragment fragment) {
        }

        @Override
        public void injectAlertsFragment(AlertsFragment fragment) {
        }

        @Override
        public void injectHazardFragment(HazardFragment fragment) {
        }

        /**
         * Builder for views attached to a fragment; the view is required before build.
         */
        public final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          private ViewWithFragmentCBuilder() {
          }

          @Override
          public ViewWithFragmentCBuilder view(View viewParam) {
            this.view = Objects.requireNonNull(viewParam);
            return this;
          }

          @Override
          public App_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCI(view);
          }
        }

        /**
         * View component under a fragment; it stores nothing.
         */
        public final class ViewWithFragmentCI extends App_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCI(View viewParam) {
          }
        }
      }

      /**
       * Plain view component; it stores nothing from the view it was built with.
       */
      public final class ViewCI extends App_HiltComponents.ViewC {
        private ViewCI(View viewParam) {
        }
      }
    }

    /**
     * Gathers the saved state handle and lifecycle that every view model component needs.
     */
    public final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
      private SavedStateHandle savedStateHandle;

      private ViewModelLifecycle viewModelLifecycle;

      private ViewModelCBuilder() {
      }

      @Override
      public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = Objects.requireNonNull(lifecycle);
        return this;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Objects.requireNonNull(handle);
        return this;
      }

      /**
       * Both inputs must be set or build fails; only the saved state handle is passed on.
       */
      @Override
      public App_HiltComponents.ViewModelC build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelCImpl(savedStateHandle);
      }
    }

    /**
     * Per-view-model component; it owns the provider that builds AppMachine.
     */
    public final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
      /**
       * Null until first requested, then fixed for the life of this component.
       */
      private volatile Provider<AppMachine> appMachineProvider;

      private ViewModelCImpl(SavedStateHandle savedStateHandleParam) {
      }

      /**
       * Creates the SwitchingProvider on first call and reuses it; no lock is taken, so two
       * threads may each make one, and since the provider holds only an id either one behaves the
       * same.
       */
      private Provider<AppMachine> appMachineProvider() {
        Provider<AppMachine> local = appMachineProvider;
        if (local == null) {
          local = new SwitchingProvider<>(0);
          appMachineProvider = local;
        }
        return local;
      }

      /**
       * Maps the AppMachine class name to its provider; the raw cast widens Provider of AppMachine
       * to Provider of ViewModel.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return Collections.<String, Provider<ViewModel>>singletonMap("com.dorviria.radarx.app.AppMachine", (Provider) appMachineProvider());
      }

      /**
       * Each call builds a new AppMachine, but all six arguments come from the root component's
       * caches, so separate AppMachines share the same repositories and AppState.
       */
      private AppMachine appMachine() {
        return new AppMachine(DaggerApp_HiltComponents_SingletonC.this.deviceRepository(), DaggerApp_HiltComponents_SingletonC.this.placesRepository(), DaggerApp_HiltComponents_SingletonC.this.infoRepository(), DaggerApp_HiltComponents_SingletonC.this.mapRepository(), DaggerApp_HiltComponents_SingletonC.this.purchaseRepository(), DaggerApp_HiltComponents_SingletonC.this.appState());
      }

      /**
       * Chooses what to build by a numeric id, so one class can serve every binding in this
       * component.
       */
      public final class SwitchingProvider<T> implements Provider<T> {
        private final int id;

        public SwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Id 0 builds an AppMachine, the only case; any other id throws an AssertionError.
          switch (id) {
            case 0:  {
              return (T) ViewModelCImpl.this.appMachine();
            }
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }

  /**
   * The memoizing accessors above were generated for an older Dagger runtime, whose sentinel and
   * re-entrance check the current dagger.internal no longer offers; these two keep that contract.
   */
  private static final class MemoizedSentinel {
  }

  // Holds the re-entrance check used by every memoizing accessor.
  private static final class DoubleCheck {
    /**
     * Returns newInstance when the field still holds a sentinel or already holds the same object;
     * it throws when the field holds a different object, which happens only if a nested call on
     * the same thread built and stored its own instance first.
     */
    static Object reentrantCheck(Object currentInstance, Object newInstance) {
      if (!(currentInstance instanceof MemoizedSentinel) && currentInstance != newInstance) {
        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
            + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
      }
      return newInstance;
    }
  }
}
