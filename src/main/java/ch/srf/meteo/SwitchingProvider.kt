/*
 * Builds the application's dependencies one binding at a time: SwitchingProvider is bound to a
 * single providerId, and each call to get() runs the branch for that id to construct the object.
 * Most branches first pull their inputs from other providers held on the shared AppComponent or
 * from its build helpers, so asking for one object can cascade into building HTTP clients, configs
 * and scopes. Ids 0 and 16 to 21 do not build a dependency; they return a ProviderWithIndex that
 * wraps this provider with an index. The result is cast to T without a check, so pairing an id
 * with the wrong type parameter fails only where the caller uses the value. An id outside 0 to 57
 * throws AssertionError.
 */
package ch.srf.meteo

import android.net.ConnectivityManager
import android.view.accessibility.AccessibilityManager
import android.webkit.WebSettings
import android.webkit.WebView

import app.tracking.FirebaseDevEventRepository

import androidx.glance.appwidget.GlanceAppWidgetManager

import appmeta.AppMetaDataHolder
import androidx.datastore.core.DataStoreFactory
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.room.Room
import ch.srf.meteo.data.location.CurrentLocationProvider
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.location.LocationServices
import dagger.internal.Preconditions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.Cache
import okhttp3.OkHttpClient


import ch.srf.android.authentication.di.AuthenticationModule_ProvideTalvarioFactory
import ch.srf.android.authentication.di.AuthenticationModule_ProvideTalvarioNativeFactory
import ch.srf.android.authentication.di.AuthenticationModule_ProvideLoginWithBrowserFactory
import ch.srf.android.authentication.di.AuthenticationModule_ProvideLogoutFactory
import ch.srf.android.authentication.di.AuthenticationModule_ProvideOpenProfileFactory
import ch.srf.android.authentication.di.AuthenticationModule_ProvideSynchronizeAccessTokensFactory
import ch.srf.android.authentication.store.di.AuthDataStoreModule_ProvideAuthDataStoreFactory
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.onboarding.usecase.OnboardingStateUseCase
import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.srf.android.push.PushPermission
import ch.srf.android.teaser.di.AronApiModule_ProvideApiClientFactory
import ch.srf.android.teaser.di.AronApiModule_ProvideMobileApiFactory
import ch.srf.android.tracking.di.SerializationModule_ProvideConverterFactoryFactory
import ch.srf.android.tracking.di.SerializationModule_ProvideMoshiFactory
import ch.srf.android.tracking.mapp.MappModule_ProvideMappClient2Factory
import ch.srf.android.tracking.mapp.MappModule_ProvideMappServiceFactory
import ch.srf.android.tracking.metadata.toUserAgent
import ch.srf.android.tracking.service.SrfTrackingService
import ch.srf.android.tracking.udp.UdpConfig
import ch.srf.android.tracking.udp.UdpModule
import ch.srf.meteo.data.meteo.api.GeoApi
import ch.srf.meteo.data.meteomap.api.MeteoMapsApi
import ch.srf.meteo.data.meteomap.infrastructure.ApiClient
import ch.srf.meteo.data.preferences.MeteoAppPreferencesSerializer
import ch.srf.meteo.data.source.config.EnvironmentConfigLookup
import ch.srf.meteo.data.source.config.RemoteConfigRepository
import ch.srf.meteo.data.source.db.MeteoDatabase
import ch.srf.meteo.feature.more.push.location.GetAllPushWeatherLocation
import ch.srf.meteo.feature.welcomeonboarding.GetActiveOnboarding
import featuretoggles.FeatureToggles
import ch.srf.meteo.tracking.MeteoTrackingDataProvider

import com.google.firebase.analytics.FirebaseAnalytics
import com.urbanairship.UAirship

import dagger.internal.Provider

import files.DataStoreFileProducer

import forecasttextclient.ForecastTextApiClient
import headlineapi.HeadlineTeaserApi
import androidx.datastore.core.DataStore
import ch.srf.android.authentication.proto.gen.AuthStore
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative

import java.io.File
import java.net.URI
import java.util.UUID

import meteoclient.MeteoApiClient
import app.meteo.api.ArticleApi
import app.meteo.api.ForecastApi
import app.meteo.api.WarningApi
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import androidx.media3.session.MediaSession
import state.AppStateHolder
import android.app.Application
import ch.srf.android.network.ErrorReporter
import ch.srf.android.tracking.mapp.MappService
import ch.srf.android.tracking.service.TrackingDataProvider
import ch.srf.android.tracking.udp.UdpService
import retrofit2.Converter

import notifications.NotificationStatusProvider
import compat.SystemServicesCompat


/**
 * Every instance shares one AppComponent and keeps one fixed providerId. get() holds no state of
 * its own, so each call runs its branch again and builds a fresh object, unless the branch hands
 * back a shared instance such as the one from UAirship.shared().
 */
class SwitchingProvider<T>(
  val component: AppComponent,
  val providerId: Int
) : Provider<T> {

    // The provider id selects which dependency of the component is built.
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        val graph = component
        val id = providerId

        // The when is an expression, and its value goes through the unchecked cast to T at the
        // end. Because generics are erased, a branch whose type does not match T does not fail
        // here; the ClassCastException appears later at the caller's use site.
        return when (id) {
            // Returns a wrapper instead of a built object. The index passed to ProviderWithIndex
            // is separate from providerId: id 0 maps to index 0, and ids 16 to 21 map to indexes 1
            // to 6.
            0 -> ProviderWithIndex(this, 0)
            1 -> {
                // The meteomap API is created through the ApiClient from the meteoMapsClient
                // binding. The imported ApiClient is the meteomap one, which is why id 49 has to
                // spell out its own ApiClient type in full.
                val client = graph.meteoMapsClient.get() as ApiClient
                val api = client.createService(MeteoMapsApi::class.java)
                // checkNotNullFromProvides throws a NullPointerException when the created service
                // is null, so a null value never leaves this provider.
                Preconditions.checkNotNullFromProvides(api)
                api
            }
            2 -> {
                val httpClientBuilder = graph.meteoHttpClientBuilder.get() as OkHttpClient.Builder
                val config = graph.buildAppConfig()
                val baseUrl = (
                    "https://" +
                    EnvironmentConfigLookup.getConfigValue(config.repository.firebaseConfig, "meteoApiHost", config.srfEnvironment).asString() +
                    "/meteomap-api/"
                )
                ApiClient(baseUrl, httpClientBuilder)
            }
            3 -> {
                val data = AppMetaDataHolder.get()
                val repository = graph.commonPreferencesRepository.get() as CommonPreferencesRepository
                val interceptor = graph.basicAuthInterceptor.get() as BasicAuthInterceptor
                // Returns the builder rather than a built client, so each consumer can add its own
                // settings before calling build(). Ids 23 and 51 build the same kind of builder,
                // and each call makes a new one.
                val builder = OkHttpClient.Builder()
                // Replaces the User-Agent header on every request with one derived from the app
                // metadata. The metadata is read once, when the builder is made, so the closure
                // always sends that same metadata.
                builder.addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("User-Agent", data.toUserAgent().value).build()) }
                // The environment is checked only once, while the builder is created. Switching to
                // DEV later does not add the basic-auth interceptor to a builder that already
                // exists. When it is added, it runs after the User-Agent interceptor because it is
                // appended later.
                if (repository.srfEnvironment == CommonPreferences.SrfEnvironment.DEV) {
                    builder.interceptors().add(interceptor)
                }
                builder
            }
            4 -> {
                val context = graph.appStore.appContext
                // 1800 seconds is 30 minutes. The repository receives this as a Duration rather
                // than a raw number of seconds.
                val duration = 1800.toDuration(DurationUnit.SECONDS)
                SrfCommonPreferencesRepository(context, false, duration)
            }
            5 -> {
                val module = graph.appModule
                // The interceptor is created with no arguments. It only becomes active on the
                // builders of ids 3, 23 and 51 when the environment is DEV.
                BasicAuthInterceptor()
            }
            6 -> RemoteConfigRepository(graph.errorReporter.get() as ErrorReporter)
            7 -> AppStateHolder()
            8 -> {
                val client = graph.meteoApiClient.get() as MeteoApiClient
                // Geo, forecast, warning and article services (ids 8, 10, 11 and 52) all come from
                // the same meteoApiClient binding. They therefore share its base URL and its HTTP
                // builder setup.
                val api = client.create(GeoApi::class.java)
                Preconditions.checkNotNullFromProvides(api)
                api
            }
            9 -> {
                val config = graph.buildAppConfig()
                val builder = graph.meteoHttpClientBuilder.get() as OkHttpClient.Builder
                val baseUrl = (
                    "https://" +
                    EnvironmentConfigLookup.getConfigValue(config.repository.firebaseConfig, "meteoApiHost", config.srfEnvironment).asString() +
                    "/meteoapi/"
                )
                MeteoApiClient(builder, baseUrl)
            }
            10 -> {
                val client = graph.meteoApiClient.get() as MeteoApiClient
                val api = client.create(ForecastApi::class.java)
                Preconditions.checkNotNullFromProvides(api)
                api
            }
            11 -> {
                val client = graph.meteoApiClient.get() as MeteoApiClient
                val api = client.create(WarningApi::class.java)
                Preconditions.checkNotNullFromProvides(api)
                api
            }
            12 -> {
                val config = graph.buildAppConfig()
                val context = graph.appStore.appContext
                val scope = graph.appCoroutineScope.get() as CoroutineScope
                val versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
                val locationApiRef = LocationServices.API
                val clientSettings = GoogleApi.Settings.DEFAULT_SETTINGS
                val locationApi = LocationServices.API
                val apiOptions = Api.ApiOptions.NO_OPTIONS
                // The fused location client is obtained from Google Play services for the
                // application context. CurrentLocationProvider combines it with the app config,
                // the shared coroutine scope and the context.
                val locationClient = LocationServices.getFusedLocationProviderClient(context)
                CurrentLocationProvider(config, locationClient, scope, context)
            }
            13 -> {
                val dispatcher = Dispatchers.Default
                Preconditions.checkNotNullFromProvides(dispatcher)
                // Because of the SupervisorJob, a failing child coroutine does not cancel its
                // siblings or the scope itself. Work launched in this scope runs on
                // Dispatchers.Default unless the launch names another dispatcher.
                CoroutineScope(SupervisorJob() + dispatcher)
            }
            14 -> {
                val context = graph.appStore.appContext
                val exceptionReporter = graph.errorReporter.get() as ErrorReporter
                // Room opens the database file "meteo_database" under the application context.
                // Renaming this string would make Room open a new, empty database instead of the
                // existing one.
                val builder = Room.databaseBuilder(context, MeteoDatabase::class.java, "meteo_database")
                // Each DatabaseMigration gets the error reporter and an index from 0 to 3. Room
                // applies the migrations in sequence to move an older schema up to the current
                // one.
                builder.addMigrations(
                    DatabaseMigration(exceptionReporter, 0),
                    DatabaseMigration(exceptionReporter, 1),
                    DatabaseMigration(exceptionReporter, 2),
                    DatabaseMigration(exceptionReporter, 3)
                )
                // The fallback settings tell Room to recreate the database, losing its data, when
                // no migration path fits the version change, instead of throwing at open.
                // Downgrades are covered by their own call on the next line.
                builder.fallbackToDestructiveMigration(false)
                builder.fallbackToDestructiveMigrationOnDowngrade(true)
                builder.build()
            }
            15 -> {
                val context = graph.appStore.appContext
                // DataStore allows only one active instance per file in a process. Reaching this
                // branch twice for the same file within one process leads to a failure when the
                // data is accessed.
                DataStoreFactory.create(MeteoAppPreferencesSerializer, produceFile = DataStoreFileProducer(context, 0))
            }
            // Ids 16 to 21 map one-to-one onto ProviderWithIndex indexes 1 to 6.
            16 -> ProviderWithIndex(this, 1)
            17 -> ProviderWithIndex(this, 2)
            18 -> ProviderWithIndex(this, 3)
            19 -> ProviderWithIndex(this, 4)
            20 -> ProviderWithIndex(this, 5)
            21 -> ProviderWithIndex(this, 6)
            22 -> {
                val module = graph.appScope
                // Hands back the library's process-wide shared instance rather than constructing
                // one, so repeated calls return that same object.
                UAirship.shared()
            }
            23 -> {
                val data = AppMetaDataHolder.get()
                val interceptor = graph.basicAuthInterceptor.get() as BasicAuthInterceptor
                val repository = graph.commonPreferencesRepository.get() as CommonPreferencesRepository
                // Built the same way as id 3, but as a separate builder. Changes made by one
                // consumer's builder do not leak into the others.
                val builder = OkHttpClient.Builder()
                builder.addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("User-Agent", data.toUserAgent().value).build()) }
                if (repository.srfEnvironment == CommonPreferences.SrfEnvironment.DEV) {
                    builder.interceptors().add(interceptor)
                }
                builder
            }
            24 -> {
                val cacheDir = graph.appStore.appContext.cacheDir
                // The HTTP cache lives in a subdirectory of the app's cache directory, so Android
                // may clear it when storage runs low.
                val file = File(cacheDir, "maps_http_cache")
                // 50L * 1024 * 1024 is 52,428,800 bytes (50 MiB). The L suffix makes the size a
                // Long, which is the type OkHttp's Cache takes.
                Cache(file, 50L * 1024 * 1024)
            }
            25 -> {
                val scope = graph.appCoroutineScope.get() as CoroutineScope
                // The tracking client is built from the mappService binding and a freshly built
                // Mapp config. SrfTrackingService then receives it together with the UDP service,
                // the tracking data provider, the shared scope and the metadata clock.
                val client = MappModule_ProvideMappClient2Factory.provideMappClient2(graph.mappService.get() as MappService, graph.buildMappConfig())
                val service = graph.udpService.get() as UdpService
                val provider = graph.trackingDataProvider.get() as TrackingDataProvider
                val clock = AppMetaDataHolder.clock()
                SrfTrackingService(scope, client, service, provider, clock)
            }
            // The service shares the converter factory of id 27 with the UDP service of id 28, and
            // gets the app metadata and a Mapp config built on each call.
            26 -> MappModule_ProvideMappServiceFactory.provideMappService(
                graph.converterFactory.get() as Converter.Factory,
                AppMetaDataHolder.get(),
                graph.buildMappConfig()
            )
            // A new Moshi instance is built every time this branch runs, and the Retrofit
            // converter factory is created around it.
            27 -> SerializationModule_ProvideConverterFactoryFactory.provideConverterFactory(SerializationModule_ProvideMoshiFactory.provideMoshi())
            28 -> {
                val retrofit = graph.converterFactory.get() as Converter.Factory
                val data = AppMetaDataHolder.get()
                // Unlike the other host lookups, "udpHost" is always read for the PROD
                // environment, whatever the app's current environment is. UdpConfig receives only
                // the host string.
                val host = EnvironmentConfigLookup.getConfigValue(graph.buildAppConfig().repository.firebaseConfig, "udpHost", CommonPreferences.SrfEnvironment.PROD).asString()
                UdpModule.provideUdpService(retrofit, data, UdpConfig(host))
            }
            29 -> {
                // The cast throws ClassCastException if the application context is not an
                // Application. The context is then used to create a WebView and a
                // GlanceAppWidgetManager.
                val application = graph.appStore.appContext.applicationContext as Application
                Preconditions.checkNotNullFromProvides(application)
                val appInfo = graph.buildAppInfo()
                val data = AppMetaDataHolder.get()
                val consentManager = graph.consentManager.get() as ConsentManager
                val systemSettingsService = graph.notificationStatusProvider.get() as NotificationStatusProvider
                val credentials = graph.buildAuthCredentials()
                val locationRepository = graph.buildLocationRepository()
                val preferences = graph.buildPreferences()
                // The push-location use case is assembled here from the location repository and
                // the preferences, rather than being taken from a provider.
                val pushLocationState = GetAllPushWeatherLocation(locationRepository, preferences)
                val animations = graph.buildAnimations()
                // Android requires a WebView to be constructed on a thread with a Looper, normally
                // the main thread, so this id must be resolved there. Only the WebView's settings
                // object is passed on.
                val settings: WebSettings = WebView(application).settings
                val appWidgetInfo = GlanceAppWidgetManager(application)
                MeteoTrackingDataProvider(settings, data, appInfo, consentManager, appWidgetInfo, systemSettingsService, credentials, pushLocationState, animations)
            }
            30 -> {
                val context = graph.appStore.appContext
                val scope = graph.appCoroutineScope.get() as CoroutineScope
                // ConsentManager gets the context and the shared scope, so its coroutines follow
                // that scope's lifetime.
                ConsentManager(context, scope)
            }
            31 -> {
                val module = graph.ioDispatcher
                val context = graph.appStore.appContext
                // SystemServicesCompat wraps the application context, and
                // NotificationStatusProvider reads system services through it.
                val systemServices = SystemServicesCompat(context)
                NotificationStatusProvider(systemServices)
            }
            32 -> AuthDataStoreModule_ProvideAuthDataStoreFactory.provideAuthDataStore(graph.appStore.appContext)
            33 -> AuthenticationModule_ProvideTalvarioFactory.provideTalvario(graph.appStore.appContext)
            34 -> {
                val module = graph.preferenceStore
                val context = graph.appStore.appContext
                val cache = graph.mediaCache.get() as SimpleCache
                // The player and its MediaSession are built from the same context. Only the player
                // is returned, and the session stays tied to it.
                val player = PillarboxExoPlayer(context)
                val sessionBuilder = MediaSession.Builder(context, player)
                sessionBuilder.setCallback(object : MediaSession.Callback {})
                // Media3 rejects a second MediaSession with an ID that is already in use in the
                // process. A random UUID keeps repeated calls of this branch from colliding.
                val sessionId = UUID.randomUUID().toString()
                sessionBuilder.setId(sessionId)
                sessionBuilder.build()
                player
            }
            35 -> {
                val module = graph.preferenceStore
                val context = graph.appStore.appContext
                val databaseProvider = graph.mediaDatabaseProvider.get() as StandaloneDatabaseProvider
                val filesDir = context.filesDir
                // The media cache is stored under filesDir, not cacheDir, so Android does not
                // clear it under storage pressure.
                val file = File(filesDir, "media_cache")
                // The directory is created if it is missing. The result of mkdirs is not checked
                // here.
                if (!file.exists()) {
                    file.mkdirs()
                }
                // NoOpCacheEvictor never removes entries, so the cache keeps growing until content
                // is deleted in some other way.
                val evictor = NoOpCacheEvictor()
                // SimpleCache locks its directory, and Media3 allows only one SimpleCache per
                // directory at a time. A second instance on "media_cache" throws while the first
                // is still open.
                SimpleCache(file, evictor, databaseProvider)
            }
            36 -> {
                val module = graph.preferenceStore
                val applicationContext = graph.appStore.appContext.applicationContext
                // Media3 uses this database provider to store its index of cached media.
                StandaloneDatabaseProvider(applicationContext)
            }
            37 -> {
                val context = graph.appStore.appContext
                val scope = graph.appCoroutineScope.get() as CoroutineScope
                // If ConnectivityManager is unavailable, the elvis operator throws
                // IllegalArgumentException before NetworkMonitor is created.
                val systemService = context.getSystemService(ConnectivityManager::class.java)
                    ?: throw IllegalArgumentException("Required value was null.")
                NetworkMonitor(systemService, scope)
            }
            38 -> LocationEventHolder()
            // The redirect and domain URLs are read through untyped providers and cast to String.
            // Their providers must return String, or this fails with ClassCastException.
            39 -> AuthenticationModule_ProvideSynchronizeAccessTokensFactory.provideSynchronizeAccessTokens(
                graph.authDataStore.get() as DataStore<AuthStore>,
                graph.talvarioSdk.get() as Talvario,
                graph.redirectUrl.get() as String,
                graph.domainUrl.get() as String,
                graph.errorReporter.get() as ErrorReporter
            )
            40 -> {
                val module = graph.appModule
                val context = graph.appStore.appContext
                // Scheme and host come from string resources, so different builds can change the
                // redirect without changing this code.
                val scheme = context.getString(R.string.deeplink_scheme)
                val host = context.getString(R.string.login_redirect_host)
                URI(scheme, host, null, null).toString()
            }
            41 -> {
                val module = graph.appModule
                // The Talvario domain URL comes from the app config. checkNotNullFromProvides
                // throws if the config has no value for it.
                val domainUrl = graph.buildAppConfig().talvarioDomainUrl
                Preconditions.checkNotNullFromProvides(domainUrl)
                domainUrl
            }
            42 -> {
                val module = graph.appModule
                // Returns the system AccessibilityManager for the application context.
                graph.appStore.appContext.getSystemService(AccessibilityManager::class.java)
            }
            // Uses the same String casts for the redirect and domain URLs as id 39.
            43 -> AuthenticationModule_ProvideLogoutFactory.provideLogout(
                graph.talvarioSdk.get() as Talvario,
                graph.buildAuthCredentials(),
                graph.talvarioNative.get() as TalvarioNative,
                graph.authDataStore.get() as DataStore<AuthStore>,
                graph.redirectUrl.get() as String,
                graph.domainUrl.get() as String,
                graph.errorReporter.get() as ErrorReporter
            )
            // Built from the application context, just like the browser-based client of id 33.
            44 -> AuthenticationModule_ProvideTalvarioNativeFactory.provideTalvarioNative(graph.appStore.appContext)
            // The profile URL is read through an untyped provider and cast to String. If that
            // provider returns something else, this throws ClassCastException.
            45 -> AuthenticationModule_ProvideOpenProfileFactory.provideOpenProfile(graph.profileUrl.get() as String)
            46 -> {
                val module = graph.appModule
                // The profile URL comes from the app config, and a null value throws instead of
                // being returned.
                val profileUrl = graph.buildAppConfig().profileUrl
                Preconditions.checkNotNullFromProvides(profileUrl)
                profileUrl
            }
            47 -> {
                val module = graph.preferenceStore
                // Resolving this id also builds the video player of id 34 if that provider creates
                // a new one each time. The manager links the player to the common preferences,
                // using the shared scope.
                val player = graph.videoPlayer.get() as PillarboxExoPlayer
                val repository = graph.commonPreferencesRepository.get() as CommonPreferencesRepository
                val scope = graph.appCoroutineScope.get() as CoroutineScope
                VideoPlaybackSettingsManager(player, repository, scope)
            }
            48 -> {
                // FirebaseAnalytics.getInstance returns the shared analytics instance for the app,
                // and the repository wraps it.
                val instance = FirebaseAnalytics.getInstance(graph.appStore.appContext)
                FirebaseDevEventRepository(instance)
            }
            // The teaser module's ApiClient is named in full because the short name ApiClient is
            // already taken by the meteomap client import.
            49 -> AronApiModule_ProvideMobileApiFactory.provideMobileApi(graph.aronApiClient.get() as ch.srf.android.teaser.aron.infrastructure.ApiClient)
            50 -> {
                val builder = graph.aronHttpClientBuilder.get() as OkHttpClient.Builder
                val config = graph.buildAppConfig()
                val baseUrl = "https://" + EnvironmentConfigLookup.getConfigValue(config.repository.firebaseConfig, "srfApiHost", config.srfEnvironment).asString() + "/"
                Preconditions.checkNotNullFromProvides(baseUrl)
                AronApiModule_ProvideApiClientFactory.provideApiClient(builder, baseUrl)
            }
            51 -> {
                val data = AppMetaDataHolder.get()
                val repository = graph.commonPreferencesRepository.get() as CommonPreferencesRepository
                val interceptor = graph.basicAuthInterceptor.get() as BasicAuthInterceptor
                val builder = OkHttpClient.Builder()
                // Same setup as ids 3 and 23, but this builder feeds the teaser API client through
                // the aronHttpClientBuilder binding.
                builder.addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("User-Agent", data.toUserAgent().value).build()) }
                if (repository.srfEnvironment == CommonPreferences.SrfEnvironment.DEV) {
                    builder.interceptors().add(interceptor)
                }
                builder
            }
            52 -> {
                val client = graph.meteoApiClient.get() as MeteoApiClient
                val api = client.create(ArticleApi::class.java)
                Preconditions.checkNotNullFromProvides(api)
                api
            }
            53 -> {
                val textClient = graph.forecastTextApiClient.get() as ForecastTextApiClient
                // Both builders are reached through the text client's value holders. The OkHttp
                // client is built from its builder first, so that it can be handed to Retrofit.
                val httpClientBuilder = textClient.client.value
                // The HTTP client must be set on the Retrofit builder before build() builds it.
                // Otherwise the API is created without this text client's OkHttp setup.
                val httpClient = httpClientBuilder.build()
                val retrofitBuilder = textClient.retrofitBuilder.value
                // client() changes the Retrofit builder held by the text client in place. Any
                // later build from that builder uses this same OkHttp client.
                retrofitBuilder.client(httpClient)
                val api = retrofitBuilder.build().create(HeadlineTeaserApi::class.java)
                Preconditions.checkNotNullFromProvides(api)
                api
            }
            54 -> {
                val baseUrl = "https://" + graph.buildAppConfig().cmsHost
                Preconditions.checkNotNullFromProvides(baseUrl)
                val builder = graph.meteoHttpClientBuilder.get() as OkHttpClient.Builder
                val textsUrl = baseUrl + "/meteo/static/prognosetexte"
                // The text client reuses the meteo HTTP builder binding but gets its own base URL
                // on the CMS host.
                ForecastTextApiClient(builder, textsUrl)
            }
            55 -> {
                val preferences = graph.buildPreferences()
                // buildPreferences is called twice: once for the onboarding state use case and
                // once passed directly to GetActiveOnboarding.
                val onboardingUseCase = OnboardingStateUseCase(preferences)
                val consentManager = graph.consentManager.get() as ConsentManager
                val onboardingPreferences = graph.buildPreferences()
                val locationEventHolder = graph.locationEvents.get() as LocationEventHolder
                // FeatureToggles is constructed with an empty set, so GetActiveOnboarding receives
                // no enabled toggles from this provider.
                val action = FeatureToggles(emptySet())
                GetActiveOnboarding(onboardingUseCase, consentManager, onboardingPreferences, locationEventHolder, action)
            }
            // Uses the same String casts for the redirect and domain URLs as id 39.
            56 -> AuthenticationModule_ProvideLoginWithBrowserFactory.provideLoginWithBrowser(
                graph.talvarioSdk.get() as Talvario,
                graph.authDataStore.get() as DataStore<AuthStore>,
                graph.redirectUrl.get() as String,
                graph.domainUrl.get() as String,
                graph.errorReporter.get() as ErrorReporter
            )
            // PushPermission is created with no arguments.
            57 -> PushPermission()
            else -> throw AssertionError(id)
        } as T
    }
}
