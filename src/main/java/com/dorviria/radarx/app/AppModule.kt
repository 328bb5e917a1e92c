/*
 * Builds the app's object graph for Hilt's singleton component, with each provider constructing
 * one object from the ones Dagger passes in. Android services such as the Geocoder, location
 * engine, files directory and billing client feed providers and data sources, which feed the
 * repository implementations returned under their domain interfaces. Every network data source
 * takes the Ktor HttpClient, which runs on the OkHttpClient configured here and decodes with the
 * Json built here. No method carries a scope annotation, so Dagger calls each one again for every
 * injection point that needs its type.
 */
package com.dorviria.radarx.app

import android.content.Context
import android.location.Geocoder

import com.dorviria.radarx.data.local.AddressDataSource
import com.dorviria.radarx.data.local.AddressProvider
import com.dorviria.radarx.data.local.ConnectionDataSource
import com.dorviria.radarx.data.local.ConnectionProvider
import com.dorviria.radarx.data.local.LegacySettingsProvider
import com.dorviria.radarx.data.local.LocationDataSource
import com.dorviria.radarx.data.local.LocationProvider
import com.dorviria.radarx.data.local.LocationSensorStatusProvider
import com.dorviria.radarx.data.local.PurchaseDataSource
import com.dorviria.radarx.data.local.PurchaseProvider
import com.dorviria.radarx.data.local.SettingsDataSource
import com.dorviria.radarx.data.local.SuspendBillingClient
import com.dorviria.radarx.data.remote.NwsNewDataSource
import com.dorviria.radarx.data.remote.NwsOldDataSource
import com.dorviria.radarx.data.remote.PlacesDataSource
import com.dorviria.radarx.data.remote.WeatherMapDataSource
import com.dorviria.radarx.data.remote.serverOverride
import com.dorviria.radarx.data.remote.serverRedirectInterceptor
import com.dorviria.radarx.data.repository.DeviceRepositoryImpl
import com.dorviria.radarx.data.repository.InfoRepositoryImpl
import com.dorviria.radarx.data.repository.MapRepositoryImpl
import com.dorviria.radarx.data.repository.PlacesRepositoryImpl
import com.dorviria.radarx.data.repository.PurchaseRepositoryImpl
import com.dorviria.radarx.domain.repository.DeviceRepository
import com.dorviria.radarx.domain.repository.InfoRepository
import com.dorviria.radarx.domain.repository.MapRepository
import com.dorviria.radarx.domain.repository.PlacesRepository
import com.dorviria.radarx.domain.repository.PurchaseRepository
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineProvider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.serialization.json.Json

import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import okhttp3.tls.HandshakeCertificates

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    fun provideAddressDataSource(addressProvider: AddressProvider): AddressDataSource {
        return AddressDataSource(addressProvider)
    }

    @Provides
    fun provideAddressProvider(androidGeocoder: Geocoder): AddressProvider {
        return AddressProvider(androidGeocoder)
    }

    @Provides
    fun provideConnectionDataSource(connectionProvider: ConnectionProvider): ConnectionDataSource {
        return ConnectionDataSource(connectionProvider)
    }

    @Provides
    fun provideConnectionProvider(): ConnectionProvider {
        return ConnectionProvider()
    }

    @Provides
    fun provideDeviceRepository(
        locationDataSource: LocationDataSource,
        settingsDataSource: SettingsDataSource,
        connectionDataSource: ConnectionDataSource
    ): DeviceRepository {
        return DeviceRepositoryImpl(
            locationDataSource,
            settingsDataSource,
            connectionDataSource
        )
    }

    @Provides
    fun provideGeocoder(@ApplicationContext context: Context): Geocoder {
        // Fixing Locale.US makes the Geocoder return US English address text whatever the device
        // language is.
        return Geocoder(context, Locale.US)
    }

    @Provides
    fun provideInfoRepository(
        nwsNewDataSource: NwsNewDataSource,
        nwsOldDataSource: NwsOldDataSource
    ): InfoRepository {
        return InfoRepositoryImpl(
            nwsNewDataSource,
            nwsOldDataSource
        )
    }

    @Provides
    fun provideInitialAppState(): AppState {
        // Every injection of AppState gets the same DEFAULT value from this method.
        return AppState.DEFAULT
    }

    @Provides
    fun provideJson(): Json {
        // The same Json is used both by Ktor's content negotiation and by the data sources and
        // settings that take it directly.
        return Json {
            // Response fields that have no matching property are skipped instead of failing the
            // decode.
            ignoreUnknownKeys = true
            // Lenient parsing also accepts input that strict JSON would reject, such as unquoted
            // keys or string values.
            isLenient = true
        }
    }

    @Provides
    fun provideKtorHttpClient(okHttpClient: OkHttpClient, json: Json): HttpClient {
        return HttpClient(OkHttp) {
            engine {
                // Ktor sends calls through this OkHttpClient, so its DNS, TLS, timeouts, header
                // and interceptors apply to every Ktor request.
                preconfigured = okHttpClient
            }
            followRedirects = true
            // An answer outside 2xx throws, as under Ktor 1; the weather service's error bodies
            // are JSON too and would otherwise decode as empty answers
            expectSuccess = true

            // Ktor picks a converter by the response's Content-Type, so each JSON media type the
            // services return has to be registered to decode typed bodies.
            install(ContentNegotiation) {
                json(json)
                // Registers the GeoJSON media type with the same Json settings.
                json(json, ContentType.parse("application/geo+json"))
                json(json, ContentType.parse("application/ld+json"))
            }
        }
    }

    @Provides
    fun provideLegacySettingsProvider(@ApplicationContext context: Context): LegacySettingsProvider {
        // Legacy settings are read from the app's private files directory.
        return LegacySettingsProvider(context.filesDir)
    }

    @Provides
    fun provideLocationDataSource(locationProvider: LocationProvider): LocationDataSource {
        return LocationDataSource(locationProvider)
    }

    @Provides
    fun provideLocationEngine(@ApplicationContext context: Context): LocationEngine {
        // The Play Services engine when its classes load and the device reports SUCCESS;
        // otherwise the engine built on the platform LocationManager.
        return LocationEngineProvider.getBestLocationEngine(context.applicationContext)
    }

    @Provides
    fun provideLocationProvider(
        @ApplicationContext context: Context,
        locationEngine: LocationEngine,
        locationSensorStatusProvider: LocationSensorStatusProvider
    ): LocationProvider {
        // The context passed here is the application context, so the provider never holds an
        // Activity.
        return LocationProvider(
            context,
            locationEngine,
            locationSensorStatusProvider,
        )
    }

    @Provides
    fun provideLocationSensorStatusProvider(
        @ApplicationContext context: Context
    ): LocationSensorStatusProvider {
        return LocationSensorStatusProvider(context)
    }

    @Provides
    fun provideMapRepository(
        weatherMapDataSource: WeatherMapDataSource
    ): MapRepository {
        return MapRepositoryImpl(weatherMapDataSource)
    }

    @Provides
    fun provideNwsNewDataSource(httpClient: HttpClient): NwsNewDataSource {
        return NwsNewDataSource(httpClient)
    }

    @Provides
    fun provideNwsOldDataSource(
        httpClient: HttpClient,
        json: Json
    ): NwsOldDataSource {
        // This data source also takes the shared Json, so any decoding it does follows the same
        // lenient rules.
        return NwsOldDataSource(httpClient, json)
    }

    /**
     * Trusts the bundled Let's Encrypt certificates in addition to the platform's.
     */
    @Provides
    fun provideOkHttpClient(@ApplicationContext context: Context): OkHttpClient {
        val cf = CertificateFactory.getInstance("X.509")
        // Each raw resource is parsed as an X.509 certificate; a missing or malformed file throws
        // here and the whole provider fails.
        val isrgRootX1 = cf.generateCertificate(
            context.resources.openRawResource(R.raw.isrg_root_x1)
        )
        val isrgRootX2 = cf.generateCertificate(
            context.resources.openRawResource(R.raw.isrg_root_x2)
        )
        val letsEncryptE1 = cf.generateCertificate(
            context.resources.openRawResource(R.raw.lets_encrypt_e1)
        )
        val letsEncryptR3 = cf.generateCertificate(
            context.resources.openRawResource(R.raw.lets_encrypt_r3)
        )
        val letsEncryptX3 = cf.generateCertificate(
            context.resources.openRawResource(R.raw.lets_encrypt_x3)
        )
        // The trust manager built here accepts a server chain that ends at any of the five bundled
        // certificates or at any root the platform trusts.
        val heldCertificates = HandshakeCertificates.Builder()
            .addTrustedCertificate(isrgRootX1 as X509Certificate)
            .addTrustedCertificate(isrgRootX2 as X509Certificate)
            .addTrustedCertificate(letsEncryptE1 as X509Certificate)
            .addTrustedCertificate(letsEncryptR3 as X509Certificate)
            .addTrustedCertificate(letsEncryptX3 as X509Certificate)
            .addPlatformTrustedCertificates()
            .build()

        // The DNS-over-HTTPS resolver needs the finished client, so it is assigned only after
        // build(); the resolver below reads this variable at lookup time, not when it is created.
        var dns: Dns? = null
        val client = OkHttpClient.Builder()
            // System DNS with IPv4 addresses first; DNS over HTTPS when that fails
            .dns(object : Dns {
                // Lower numbers sort first, and sortedBy keeps the original order within each
                // family: for example [v6 a, v4 b, v6 c] becomes [b, a, c].
                private fun priority(address: InetAddress): Int = when (address) {
                    is Inet4Address -> 4
                    is Inet6Address -> 6
                    else -> 8
                }

                // An empty system answer is turned into an error so that it falls into the catch
                // block along with lookup exceptions; there the DNS-over-HTTPS result is used, an
                // empty list if the resolver is not yet set, and any exception from that second
                // lookup propagates to the caller.
                override fun lookup(hostname: String): List<InetAddress> = try {
                    Dns.SYSTEM.lookup(hostname)
                        .sortedBy { priority(it) }
                        .takeIf { it.isNotEmpty() }
                        ?: error("Empty address list")
                } catch (e: Exception) {
                    dns?.lookup(hostname) ?: emptyList()
                }
            })
            .connectionSpecs(
                listOf(
                    ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .allEnabledTlsVersions()
                        .allEnabledCipherSuites()
                        .build(),
                    ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                        .allEnabledTlsVersions()
                        .allEnabledCipherSuites()
                        .build()
                    // the stand-in server of the radarx.server setting speaks plain HTTP
                ) + listOfNotNull(ConnectionSpec.CLEARTEXT.takeIf { serverOverride != null })
            )
            .sslSocketFactory(
                heldCertificates.sslSocketFactory(),
                heldCertificates.trustManager
            )
            .retryOnConnectionFailure(true)
            .followRedirects(true)
            .followSslRedirects(true)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(10, 2, TimeUnit.MINUTES))
            .addNetworkInterceptor {
                // As a network interceptor this runs for every request actually sent, including
                // each redirect hop and the DNS-over-HTTPS queries, which use this same client.
                val newRequest = it.request().newBuilder()
                    .addHeader("User-Agent", "RadarX (contact@weather-app.example)")
                    .build()
                it.proceed(newRequest)
            }
            // The radarx.server setting sends every request, DNS over HTTPS included, to one
            // stand-in server
            .apply { serverOverride?.let { addInterceptor(serverRedirectInterceptor(it)) } }
            .build()

        // The resolver sends its queries through the client it serves, asks only for IPv4 records,
        // and keeps answers in private address ranges instead of rejecting them.
        dns = DnsOverHttps.Builder()
            .client(client)
            .url("https://1.1.1.1/dns-query".toHttpUrl())
            .includeIPv6(false)
            .resolvePrivateAddresses(true)
            .build()

        // The returned client already has its DNS fallback in place, because dns is set before any
        // request can be made.
        return client
    }

    @Provides
    fun providePlacesDataSource(httpClient: HttpClient): PlacesDataSource {
        return PlacesDataSource(httpClient)
    }

    @Provides
    fun providePlacesRepository(
        addressDataSource: AddressDataSource,
        placesDataSource: PlacesDataSource
    ): PlacesRepository {
        // Places combine addresses from the platform Geocoder with results from the remote places
        // service.
        return PlacesRepositoryImpl(addressDataSource, placesDataSource)
    }

    @Provides
    fun providePurchaseDataSource(purchaseProvider: PurchaseProvider): PurchaseDataSource {
        return PurchaseDataSource(purchaseProvider)
    }

    @Provides
    fun providePurchaseProvider(
        billingClient: SuspendBillingClient
    ): PurchaseProvider {
        // The purchase provider gets its billing client from provideSuspendBillingClient.
        return PurchaseProvider(billingClient)
    }

    @Provides
    fun providePurchaseRepository(
        purchaseDataSource: PurchaseDataSource
    ): PurchaseRepository {
        return PurchaseRepositoryImpl(purchaseDataSource)
    }

    @Provides
    fun provideSettingsDataSource(
        legacySettingsProvider: LegacySettingsProvider,
        json: Json
    ): SettingsDataSource {
        // Settings read from the legacy file provider and decode with the shared Json.
        return SettingsDataSource(legacySettingsProvider, json)
    }

    @Provides
    fun provideSuspendBillingClient(@ApplicationContext context: Context): SuspendBillingClient {
        // The billing client is built from the application context.
        return SuspendBillingClient(context)
    }

    @Provides
    fun provideWeatherMapDataSource(httpClient: HttpClient): WeatherMapDataSource {
        // The weather map source shares the same HttpClient, so map requests get the same DNS, TLS
        // and server-override behaviour as the other requests.
        return WeatherMapDataSource(httpClient)
    }
}
