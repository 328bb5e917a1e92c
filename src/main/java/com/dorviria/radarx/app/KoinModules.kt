/*
 * Builds the app's Koin dependency graph in three modules. The data module creates one OkHttp
 * client with bundled trusted certificates, IPv4-first DNS with a DNS-over-HTTPS fallback, fixed
 * timeouts and a replaced User-Agent header. A Ktor HttpClient wraps that client, and it shares
 * one Json instance with the remote and settings data sources. Bindings flow from platform clients
 * to providers, then data sources, then repositories, and finally to AppMachine, with each get()
 * resolved by type. Each single is created once on first request and then reused, while AppMachine
 * is built fresh every time.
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
import com.dorviria.radarx.data.local.PurchaseDataSource
import com.dorviria.radarx.data.local.PurchaseProvider
import com.dorviria.radarx.data.local.SettingsDataSource
import com.dorviria.radarx.data.local.SuspendBillingClient
import com.dorviria.radarx.data.remote.NwsNewDataSource
import com.dorviria.radarx.data.remote.NwsOldDataSource
import com.dorviria.radarx.data.remote.PlacesDataSource
import com.dorviria.radarx.data.remote.WeatherMapDataSource
import com.dorviria.radarx.data.repository.DeviceRepositoryImpl
import com.dorviria.radarx.data.repository.InfoRepositoryImpl
import com.dorviria.radarx.data.repository.MapRepositoryImpl
import com.dorviria.radarx.data.repository.PlacesRepositoryImpl
import com.dorviria.radarx.data.repository.PurchaseRepositoryImpl
import com.dorviria.radarx.domain.log
import com.dorviria.radarx.domain.repository.DeviceRepository
import com.dorviria.radarx.domain.repository.InfoRepository
import com.dorviria.radarx.domain.repository.MapRepository
import com.dorviria.radarx.domain.repository.PlacesRepository
import com.dorviria.radarx.domain.repository.PurchaseRepository
import com.google.android.gms.common.GoogleApiAvailability
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logger
import io.ktor.client.features.logging.Logging
import io.ktor.http.ContentType
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import okhttp3.internal.platform.Platform
import okhttp3.tls.HandshakeCertificates
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import v0.e.a.a.a.c
import v0.e.a.a.a.d
import v0.e.a.a.a.g
import v0.e.a.a.a.m

/**
 * Every get() here is resolved by type against the bindings in this module, so the order of
 * declarations does not matter, only that each type is bound exactly once.
 */
val dataModule = module {
    single<OkHttpClient> {
        createOkHttpClient(context = androidContext())
    }
    // Lenient parsing with unknown keys ignored keeps server fields that no model declares from
    // failing decoding. The KotlinxSerializer, SettingsDataSource and NwsOldDataSource all receive
    // this same instance.
    single<Json> {
        Json {
            isLenient = true
            ignoreUnknownKeys = true
        }
    }
    single<HttpClient> {
        HttpClient(OkHttp) {
            engine {
                // The engine reuses the OkHttp singleton, so every Ktor request goes through the
                // same DNS, TLS, pool, timeout and User-Agent setup.
                preconfigured = get()
            }
            install(JsonFeature) {
                // Bodies labelled geo+json or ld+json are also decoded as JSON, since JsonFeature
                // only deserializes the content types listed here.
                acceptContentTypes = listOf(
                    ContentType.Application.Json,
                    ContentType.parse("application/geo+json"),
                    ContentType.parse("application/ld+json")
                )
                serializer = KotlinxSerializer(get())
            }
            install(Logging) {
                logger = object : Logger {
                    override fun log(message: String) {
                        log.d(message = message)
                    }
                }
                // At INFO, Ktor logs only basic request and response lines, with no headers or
                // bodies, and sends them to log.d.
                level = LogLevel.INFO
            }
        }
    }
    single<SuspendBillingClient> {
        SuspendBillingClient(
            context = androidContext()
        )
    }
    // The single of type d always wraps an object in g. Only the inner object changes: c when the
    // device passes the checks below, otherwise m.
    single<d> {
        val context = androidContext()
        // Class.forName probes at runtime whether each class is on the classpath, and a
        // ClassNotFoundException turns into false instead of a crash.
        val isFusedAvailable = try {
            Class.forName("com.google.android.gms.location.LocationServices")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
        val isPlayServicesAvailable = try {
            Class.forName("com.google.android.gms.common.GoogleApiAvailability")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        // With the availability class present, both the location class and a SUCCESS result are
        // required. For example, if both classes exist but the check returns anything else, m is
        // chosen. Without the availability class, the presence of the location class alone
        // decides.
        val isDeviceSupported = if (isPlayServicesAvailable) {
            val googleApi = GoogleApiAvailability.d
            val result = googleApi.e(context, v0.c.b.b.c.c.a_3)
            isFusedAvailable && result == com.google.android.gms.common.ConnectionResult.SUCCESS
        } else {
            isFusedAvailable
        }
        if (isDeviceSupported) {
            g(
                c(
                    context.applicationContext
                )
            )
        } else {
            g(
                m(
                    context.applicationContext
                )
            )
        }
    }

    // The locale is fixed to Locale.US, so the geocoder asks for US English results no matter how
    // the device locale is set.
    single<Geocoder> {
        Geocoder(androidContext(), Locale.US)
    }

    // Providers
    single<LegacySettingsProvider> { LegacySettingsProvider(androidContext().filesDir) }
    // The locationClient passed here is the d instance chosen above.
    single<LocationProvider> {
        LocationProvider(
            context = androidContext(),
            locationClient = get()
        )
    }
    single<PurchaseProvider> {
        PurchaseProvider(
            billingClient = get()
        )
    }
    single<AddressProvider> {
        AddressProvider(
            geocoder = get()
        )
    }
    single<ConnectionProvider> {
        ConnectionProvider()
    }

    // Data sources
    single<PurchaseDataSource> {
        PurchaseDataSource(
            purchaseProvider = get()
        )
    }
    single<LocationDataSource> {
        LocationDataSource(
            locationProvider = get()
        )
    }
    single<AddressDataSource> {
        AddressDataSource(
            addressProvider = get()
        )
    }
    single<PlacesDataSource> {
        PlacesDataSource(
            httpClient = get()
        )
    }
    // The settings source gets the legacy provider rooted at the app's files directory, plus the
    // shared lenient Json.
    single<SettingsDataSource> {
        SettingsDataSource(
            legacySettingsProvider = get(),
            json = get()
        )
    }
    single<ConnectionDataSource> {
        ConnectionDataSource(
            connectionProvider = get()
        )
    }

    // Remote data sources
    single<NwsOldDataSource> {
        // Only this remote source also takes the Json instance, while the other two decode through
        // the Ktor client's serializer.
        NwsOldDataSource(
            httpClient = get(),
            json = get()
        )
    }
    single<NwsNewDataSource> {
        NwsNewDataSource(
            httpClient = get()
        )
    }
    single<WeatherMapDataSource> {
        WeatherMapDataSource(
            httpClient = get()
        )
    }
}

/**
 * The repositories here depend on types bound in dataModule, so both modules must be loaded
 * together or resolution fails when a repository is first requested.
 */
val domainModule = module {
    single<DeviceRepository> {
        DeviceRepositoryImpl(
            locationDataSource = get(),
            settingsDataSource = get(),
            connectionDataSource = get()
        )
    }
    single<PlacesRepository> {
        PlacesRepositoryImpl(
            addressDataSource = get(),
            placesDataSource = get()
        )
    }
    single<InfoRepository> {
        InfoRepositoryImpl(
            nwsNewDataSource = get(),
            nwsOldDataSource = get()
        )
    }
    single<MapRepository> {
        MapRepositoryImpl(
            weatherMapDataSource = get()
        )
    }
    single<PurchaseRepository> {
        PurchaseRepositoryImpl(
            purchaseDataSource = get()
        )
    }
}

val presentationModule = module {
    // Each request gets a new AppMachine that starts from AppState.DEFAULT, and the definition's
    // properties map is tagged with isViewModel.
    factory<AppMachine> {
        AppMachine(
            deviceRepository = get(),
            placesRepository = get(),
            infoRepository = get(),
            mapRepository = get(),
            purchaseRepository = get(),
            initialState = AppState.DEFAULT
        )
    }.apply {
        // Mark the definition as a view model
        properties["isViewModel"] = true
    }
}

private fun createOkHttpClient(context: Context): OkHttpClient {
    // The five bundled certificates are parsed from raw resources, and a missing or malformed
    // resource throws, which fails creation of the OkHttpClient singleton.
    val cf = CertificateFactory.getInstance("X.509")
    val isrgRootX1: X509Certificate =
        cf.generateCertificate(context.resources.openRawResource(R.raw.isrg_root_x1)) as X509Certificate
    val isrgRootX2: X509Certificate =
        cf.generateCertificate(context.resources.openRawResource(R.raw.isrg_root_x2)) as X509Certificate
    val letsEncryptE1: X509Certificate =
        cf.generateCertificate(context.resources.openRawResource(R.raw.lets_encrypt_e1)) as X509Certificate
    val letsEncryptR3: X509Certificate =
        cf.generateCertificate(context.resources.openRawResource(R.raw.lets_encrypt_r3)) as X509Certificate
    val letsEncryptX3: X509Certificate =
        cf.generateCertificate(context.resources.openRawResource(R.raw.lets_encrypt_x3)) as X509Certificate
    val certificates = HandshakeCertificates.Builder()
    certificates.addTrustedCertificate(isrgRootX1)
    certificates.addTrustedCertificate(isrgRootX2)
    certificates.addTrustedCertificate(letsEncryptE1)
    certificates.addTrustedCertificate(letsEncryptR3)
    certificates.addTrustedCertificate(letsEncryptX3)
    // The trust set is the union of the five bundled certificates and the device's own trust
    // store.
    certificates.addPlatformTrustedCertificates()
    val certificate = certificates.build()
    // This stays null until the client below is built, because the resolver needs that client. The
    // lookup lambda captures the variable, so a fallback before assignment returns an empty list.
    var dnsOverHttp: Dns? = null
    val client = OkHttpClient.Builder()
    // System DNS with IPv4 addresses first; DNS over HTTPS when the system lookup fails
    client.dns(object : Dns {
        // Lower values sort first, so IPv4 (4) comes before IPv6 (6), and sortedBy is stable
        // within a family. For example, [v6a, v4a, v6b] becomes [v4a, v6a, v6b].
        private fun InetAddress.priority(): Int = when (this) {
            is Inet4Address -> 4
            is Inet6Address -> 6
            else -> 8
        }

        // An empty system result is turned into an exception so that it takes the same
        // DNS-over-HTTPS path as a failed lookup. Exceptions thrown by the fallback itself are not
        // caught here.
        override fun lookup(hostname: String): List<InetAddress> = try {
            val result = Dns.SYSTEM.lookup(hostname).sortedBy { it.priority() }
            if (result.isEmpty()) error("Empty address list")
            result
        } catch (e: Exception) {
            dnsOverHttp?.lookup(hostname) ?: emptyList()
        }
    })
    val modernTls = ConnectionSpec.MODERN_TLS
    val compatibleTls = ConnectionSpec.COMPATIBLE_TLS
    // Each spec widens its template to all TLS versions and cipher suites the socket enables.
    // OkHttp tries the modern spec first and the compatible one on a handshake fallback.
    val connectionSpecs = listOf(
        ConnectionSpec.Builder(modernTls)
            .allEnabledTlsVersions()
            .allEnabledCipherSuites()
            .build(),
        ConnectionSpec.Builder(compatibleTls)
            .allEnabledTlsVersions()
            .allEnabledCipherSuites()
            .build()
    )
    client.connectionSpecs(connectionSpecs)
    // The platform SSL context is initialized with the HandshakeCertificates managers. The same
    // trust manager is passed alongside the factory so that OkHttp can check certificate chains
    // against the combined set.
    val sslContext = Platform.get().newSSLContext()
    sslContext.init(
        arrayOf(certificate.keyManager),
        arrayOf(certificate.trustManager),
        SecureRandom()
    )
    val sslSocketFactory = sslContext.socketFactory
    val x509TrustManager = certificate.trustManager
    client.sslSocketFactory(sslSocketFactory, x509TrustManager)
    client.retryOnConnectionFailure(true)
    client.followRedirects(true)
    client.followSslRedirects(true)
    val timeout = 20L
    // Each of the connect, read and write timeouts is 20 seconds.
    client.connectTimeout(timeout, TimeUnit.SECONDS)
    client.readTimeout(timeout, TimeUnit.SECONDS)
    client.writeTimeout(timeout, TimeUnit.SECONDS)
    // The pool keeps up to 10 idle connections, and each is evicted after 2 minutes unused.
    client.connectionPool(
        ConnectionPool(
            maxIdleConnections = 10,
            keepAliveDuration = 2,
            timeUnit = TimeUnit.MINUTES
        )
    )
    // Update headers
    val headerValue = "Radar X (contact@app.example)"
    val headerInterceptor = Interceptor { chain ->
        val request = chain.request()              // Get the original request
        val newRequest = request.newBuilder()       // Create a new builder
            .header("User-Agent", headerValue)      // Replace the desired header
            .build()                                // Build the modified request
        chain.proceed(newRequest)                   // Proceed with the modified request
    }
    // As a network interceptor, it runs after OkHttp adds its default User-Agent, so this value
    // replaces it. It runs again for each redirect or retry request, and for DNS-over-HTTPS
    // queries sent through this client.
    client.addNetworkInterceptor(headerInterceptor)
    val httpClient = client.build()
    // The resolver URL uses an IP literal host, which the system lookup returns as-is, so reaching
    // the resolver needs no name resolution.
    val dnsServerUrl = "https://1.1.1.1/dns-query".toHttpUrl()
    // The resolver returns IPv4 results only, in line with the IPv4-first ordering, and it sends
    // GET queries while answering for both private and public addresses.
    dnsOverHttp = DnsOverHttps.Builder()
        .client(httpClient)
        .url(dnsServerUrl)
        .includeIPv6(false)
        .post(false)
        .resolvePrivateAddresses(true)
        .resolvePublicAddresses(true)
        .build()
    return httpClient
}
