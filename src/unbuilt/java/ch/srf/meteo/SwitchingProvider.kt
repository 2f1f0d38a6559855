package ch.srf.meteo

import android.net.ConnectivityManager
import android.view.accessibility.AccessibilityManager
import android.webkit.WebSettings
import android.webkit.WebView

import actions.IndexedAction

import app.tracking.FirebaseDevEventRepository

import androidx.glance.appwidget.F_2

import appmeta.AppMetaDataHolder

import ch.srf.meteo.data.preferences.PreferenceSetting

import cachedb.CacheDatabaseHelper

import ch.srf.android.authentication.di.AuthenticationModule_ProvideTalvarioFactory
import ch.srf.android.authentication.di.AuthenticationModule_ProvideTalvarioNativeFactory
import ch.srf.android.authentication.di.AuthenticationModule_ProvideLoginWithBrowserFactory
import ch.srf.android.authentication.di.AuthenticationModule_ProvideLogoutFactory
import ch.srf.android.authentication.di.AuthenticationModule_ProvideOpenProfileFactory
import ch.srf.android.authentication.di.AuthenticationModule_ProvideSynchronizeAccessTokensFactory
import ch.srf.android.authentication.store.di.AuthDataStoreModule_ProvideAuthDataStoreFactory
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.data.commonpreferences.DevAutoReloadTimeout
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.onboarding.usecase.OnboardingUseCase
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
import ch.srf.android.tracking.udp.UdpModule_ProvideUdpServiceFactory
import ch.srf.meteo.data.location.DeviceLocationSource
import ch.srf.meteo.data.meteo.api.GeoApi
import ch.srf.meteo.data.meteomap.api.MeteoMapsApi
import ch.srf.meteo.data.meteomap.infrastructure.ApiClient
import ch.srf.meteo.data.preferences.PreferencesSerializer
import ch.srf.meteo.data.source.config.EnvironmentConfigLookup
import ch.srf.meteo.data.source.config.RemoteConfigRepository
import ch.srf.meteo.data.source.db.MeteoDatabase
import ch.srf.meteo.feature.more.push.location.PushLocationState
import ch.srf.meteo.feature.welcomeonboarding.WelcomeOnboardingCoordinator
import ch.srf.meteo.tracking.MeteoTrackingDataProvider

import com.google.android.gms.internal.measurement.t1_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.urbanairship.UAirship

import compat.SystemServicesCompat

import contextutil.ContextHelper

import coroutinecontext.CoroutineContexts

import di.Provider

import files.DataStoreFileProducer

import forecasttextclient.ForecastTextApiClient
import forecasttexts.ForecastTextApi

import app.shared.ViewHelpers

import java.io.File
import java.net.URI
import java.util.UUID

import kotlinx.coroutines.K_2

import mediacache.MediaCache
import mediacache.MediaCacheEvictor

import mediasession.MediaSessionBuilder

import meteoclient.MeteoApiClient
import meteoservices.MeteoApi
import meteoservices.MeteoDataApi
import meteoservices.MeteoServiceApi

import okhttp3.C

import playerfactory.PlayerFactory
import playersetup.PlayerSetup

import playservices.PlayServicesVersion

import sessionconfig.SessionConfig

import state.AppStateHolder

import systemsettings.SystemSettingsService

import text.EscapeUtil

/**
 * Resolves one dependency of the component per providerId. Any id from 0 to 57 builds or fetches
 * that value, and any other id throws AssertionError carrying the id. The result is cast to T
 * unchecked, so a caller that pairs an id with the wrong type only fails later, at its first use
 * of the value.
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

        return when (id) {
            // Ids 0 and 16 to 21 do not build a value. They return a ProviderWithIndex over this
            // same provider, with a second index from 0 to 6, and each call returns a new wrapper.
            0 -> ProviderWithIndex(this, 0)
            1 -> {
                val client = graph.mapsClient.get()
                val api = client.createService(MeteoMapsApi::class.java)
                ViewHelpers.checkNotNull(api)
                api
            }
            2 -> {
                val httpClientBuilder = graph.httpClientBuilder.get()
                val config = graph.defaultAppConfig()
                val baseUrl = EscapeUtil.join(
                    "https://",
                    EnvironmentConfigLookup.getConfigValue(config.repository.firebaseConfig, "meteoApiHost", config.environment).value,
                    "/meteomap-api/"
                )
                ApiClient(baseUrl, httpClientBuilder)
            }
            3 -> {
                val data = AppMetaDataHolder.get()
                val repository = graph.commonPreferencesRepository.get() as CommonPreferencesRepository
                val interceptor = graph.basicAuthInterceptor.get() as PreferenceSetting
                val builder = okhttp3.B_2()
                t1_2.b(builder, data.toUserAgent())
                // The interceptor is added only when the stored environment is DEV. The check runs
                // once, when this builder is created, so a later environment switch leaves
                // existing builders unchanged.
                if (repository.srfEnvironment == CommonPreferences.SrfEnvironment.DEV) {
                    builder.c.add(interceptor)
                }
                builder
            }
            4 -> {
                val context = graph.appStore.appContext
                val duration = DevAutoReloadTimeout.SEC_1800.duration
                SrfCommonPreferencesRepository(context, false, duration)
            }
            5 -> {
                val module = graph.networkModule
                PreferenceSetting()
            }
            6 -> RemoteConfigRepository(graph.networkClient.get())
            7 -> AppStateHolder()
            8 -> {
                val client = graph.apiClient.get()
                val api = client.create(GeoApi::class.java)
                ViewHelpers.checkNotNull(api)
                api
            }
            9 -> {
                val config = graph.defaultAppConfig()
                val builder = graph.httpClientBuilder.get()
                val baseUrl = EscapeUtil.join(
                    "https://",
                    EnvironmentConfigLookup.getConfigValue(config.repository.firebaseConfig, "meteoApiHost", config.environment).value,
                    "/meteoapi/"
                )
                MeteoApiClient(builder, baseUrl)
            }
            10 -> {
                val client = graph.apiClient.get()
                val api = client.create(MeteoApi::class.java)
                ViewHelpers.checkNotNull(api)
                api
            }
            11 -> {
                val client = graph.apiClient.get()
                val api = client.create(MeteoServiceApi::class.java)
                ViewHelpers.checkNotNull(api)
                api
            }
            12 -> {
                val config = graph.defaultAppConfig()
                val context = graph.appStore.appContext
                val scope = graph.coroutineScope.get()
                val versionCode = PlayServicesVersion.code
                val locationApiRef = com.google.android.gms.internal.location.a_2.k
                val clientSettings = com.google.android.gms.common.api.d_2.c
                val locationApi = com.google.android.gms.internal.location.a_2.k
                val apiOptions = com.google.android.gms.common.api.b_2.x
                val locationClient = com.google.android.gms.internal.location.a_2(context, null, locationApi, apiOptions, clientSettings)
                DeviceLocationSource(config, locationClient, scope, context)
            }
            13 -> {
                val dispatcher = K_2.a
                ViewHelpers.checkNotNull(dispatcher)
                kotlinx.coroutines.B_2.c(CoroutineContexts.plus(kotlinx.coroutines.B_2.e(), dispatcher))
            }
            14 -> {
                val context = graph.appStore.appContext
                val exceptionReporter = graph.networkClient.get()
                // The database file is named "meteo_database". Renaming it opens a new, empty file
                // instead of migrating the existing one. All four migrations get the same
                // exception reporter and differ only by index 0 to 3.
                val builder = androidx.room.w_2.c(context, MeteoDatabase::class.java, "meteo_database")
                builder.a(
                    DatabaseMigration(exceptionReporter, 0),
                    DatabaseMigration(exceptionReporter, 1),
                    DatabaseMigration(exceptionReporter, 2),
                    DatabaseMigration(exceptionReporter, 3)
                )
                builder.p = false
                builder.q = true
                builder.b() as MeteoDatabase
            }
            15 -> {
                val context = graph.appStore.appContext
                // Preferences are stored through DataStoreFileProducer index 0 using
                // PreferencesSerializer.
                androidx.datastore.core.h_2.b(PreferencesSerializer.instance, null, DataStoreFileProducer(context, 0), 14)
            }
            16 -> ProviderWithIndex(this, 1)
            17 -> ProviderWithIndex(this, 2)
            18 -> ProviderWithIndex(this, 3)
            19 -> ProviderWithIndex(this, 4)
            20 -> ProviderWithIndex(this, 5)
            21 -> ProviderWithIndex(this, 6)
            22 -> {
                val module = graph.appScope
                // Returns the process-wide shared instance instead of building a new one.
                val airship = UAirship.shared()
                airship
            }
            23 -> {
                val data = AppMetaDataHolder.get()
                val interceptor = graph.basicAuthInterceptor.get() as PreferenceSetting
                val repository = graph.commonPreferencesRepository.get() as CommonPreferencesRepository
                val builder = okhttp3.B_2()
                t1_2.b(builder, data.toUserAgent())
                if (repository.srfEnvironment == CommonPreferences.SrfEnvironment.DEV) {
                    builder.c.add(interceptor)
                }
                builder
            }
            24 -> {
                val cacheDir = graph.appStore.appContext.cacheDir
                // The maps HTTP cache lives under cacheDir. The system may delete it when storage
                // runs low, so its contents must be safe to lose.
                val file = File(cacheDir, "maps_http_cache")
                okhttp3.g_2(file)
            }
            25 -> {
                val scope = graph.coroutineScope.get()
                val client = MappModule_ProvideMappClient2Factory.provideMappClient2(graph.mappService.get(), graph.buildMappConfig())
                val service = graph.udpService.get()
                val provider = graph.trackingDataProvider.get()
                val clock = AppMetaDataHolder.clock()
                SrfTrackingService(scope, client, service, provider, clock)
            }
            26 -> MappModule_ProvideMappServiceFactory.provideMappService(
                graph.retrofit.get(),
                AppMetaDataHolder.get(),
                graph.buildMappConfig()
            )
            27 -> SerializationModule_ProvideConverterFactoryFactory.provideConverterFactory(SerializationModule_ProvideMoshiFactory.provideMoshi())
            28 -> {
                val retrofit = graph.retrofit.get()
                val data = AppMetaDataHolder.get()
                // This host is looked up with PROD fixed, not config.environment as the other
                // hosts are, so switching the app environment does not change the UDP host.
                val host = EnvironmentConfigLookup.getConfigValue(graph.defaultAppConfig().repository.firebaseConfig, "udpHost", CommonPreferences.SrfEnvironment.PROD).value
                UdpModule_ProvideUdpServiceFactory.provideUdpService(retrofit, data, UdpConfig(host))
            }
            29 -> {
                val application = ContextHelper.getApplication(graph.appStore.appContext)
                ViewHelpers.checkNotNull(application)
                val appInfo = graph.buildAppInfo()
                val data = AppMetaDataHolder.get()
                val consentManager = graph.consentManager.get()
                val systemSettingsService = graph.systemSettingsService.get()
                val credentials = graph.buildAuthCredentials()
                val locationRepository = graph.buildLocationRepository()
                val preferences = graph.buildPreferences()
                val pushLocationState = PushLocationState(locationRepository, preferences)
                val animations = graph.buildAnimations()
                // A WebView is constructed only to read its WebSettings. WebView must be created
                // and used on the main thread, so id 29 has to be resolved there.
                val settings: WebSettings = WebView(application).settings
                val appWidgetInfo = F_2(application)
                MeteoTrackingDataProvider(settings, data, appInfo, consentManager, appWidgetInfo, systemSettingsService, credentials, pushLocationState, animations)
            }
            30 -> {
                val context = graph.appStore.appContext
                val scope = graph.coroutineScope.get()
                ConsentManager(context, scope)
            }
            31 -> {
                val module = graph.ioDispatcher
                val context = graph.appStore.appContext
                val systemServices = SystemServicesCompat(context)
                SystemSettingsService(systemServices)
            }
            32 -> AuthDataStoreModule_ProvideAuthDataStoreFactory.provideAuthDataStore(graph.appStore.appContext)
            33 -> AuthenticationModule_ProvideTalvarioFactory.provideTalvario(graph.appStore.appContext)
            34 -> {
                val module = graph.preferenceStore
                val context = graph.appStore.appContext
                val cache = graph.cache.get()
                val player = PlayerFactory.create(context, PlayerSetup(module, context, cache, 7))
                val sessionBuilder = MediaSessionBuilder(context, player)
                sessionBuilder.callback = ch.alririo.pillarbox.player.session.c_2.a
                // Every resolution of id 34 builds a new player and a new media session with a
                // fresh random session id. Nothing is shared between players.
                val sessionId = UUID.randomUUID().toString()
                val sessionConfig = sessionBuilder.config as SessionConfig
                sessionConfig.sessionId = sessionId
                sessionBuilder.build()
                player
            }
            35 -> {
                val module = graph.preferenceStore
                val context = graph.appStore.appContext
                val databaseProvider = graph.databaseProvider.get()
                val filesDir = context.filesDir
                val file = File(filesDir, "media_cache")
                // The directory is created before MediaCache is constructed, so the cache always
                // receives an existing folder under filesDir. filesDir is not cleared by the
                // system the way cacheDir can be.
                if (!file.exists()) {
                    file.mkdirs()
                }
                val lock = MediaCache.lock
                val evictor = MediaCacheEvictor()
                MediaCache(file, evictor, databaseProvider)
            }
            36 -> {
                val module = graph.preferenceStore
                val applicationContext = graph.appStore.appContext.applicationContext
                // Name "exoplayer_internal.db" with version 1. Changing the name points the media
                // cache at a different database file.
                CacheDatabaseHelper(applicationContext, "exoplayer_internal.db", null, 1)
            }
            37 -> {
                val context = graph.appStore.appContext
                val scope = graph.coroutineScope.get()
                val systemService = context.getSystemService(ConnectivityManager::class.java)
                    ?: throw IllegalArgumentException("Required value was null.")
                NetworkMonitor(systemService, scope)
            }
            38 -> LocationEventHolder()
            // The client id and secret are read through untyped providers and cast to String.
            // Their providers must return String, or this fails with ClassCastException.
            39 -> AuthenticationModule_ProvideSynchronizeAccessTokensFactory.provideSynchronizeAccessTokens(
                graph.authDataStore.get(),
                graph.talvarioSdk.get(),
                graph.talvarioClientId.get() as String,
                graph.talvarioClientSecret.get() as String,
                graph.networkClient.get()
            )
            40 -> {
                val module = graph.authModule
                val context = graph.appStore.appContext
                val scheme = context.getString(2131886395)
                val host = context.getString(2131886555)
                val uri = URI(scheme, host, null, null).toString()
                uri
            }
            41 -> {
                val module = graph.authModule
                val clientId = graph.defaultAppConfig().clientId
                ViewHelpers.checkNotNull(clientId)
                clientId
            }
            42 -> {
                val module = graph.accessibilityModule
                // Unlike id 37, a null from getSystemService is returned as is.
                graph.appStore.appContext.getSystemService(AccessibilityManager::class.java)
            }
            // Uses the same String casts for client id and secret as id 39.
            43 -> AuthenticationModule_ProvideLogoutFactory.provideLogout(
                graph.talvarioSdk.get(),
                graph.buildAuthCredentials(),
                graph.talvarioNative.get(),
                graph.authDataStore.get(),
                graph.talvarioClientId.get() as String,
                graph.talvarioClientSecret.get() as String,
                graph.networkClient.get()
            )
            44 -> AuthenticationModule_ProvideTalvarioNativeFactory.provideTalvarioNative(graph.appStore.appContext)
            45 -> AuthenticationModule_ProvideOpenProfileFactory.provideOpenProfile(graph.talvarioProfileUrl.get() as String)
            46 -> {
                val module = graph.authModule
                val profileUrl = graph.defaultAppConfig().profileUrl
                ViewHelpers.checkNotNull(profileUrl)
                profileUrl
            }
            47 -> {
                val module = graph.preferenceStore
                val player = graph.player.get() as ch.alririo.pillarbox.player.c_2
                val repository = graph.commonPreferencesRepository.get() as CommonPreferencesRepository
                val scope = graph.coroutineScope.get()
                VideoPlaybackSettingsManager(player, repository, scope)
            }
            48 -> {
                val instance = FirebaseAnalytics.getInstance(graph.appStore.appContext)
                FirebaseDevEventRepository(instance)
            }
            49 -> AronApiModule_ProvideMobileApiFactory.provideMobileApi(graph.aronApiClient.get() as ch.srf.android.teaser.aron.infrastructure.ApiClient)
            50 -> {
                val builder = graph.srfHttpClient.get()
                val config = graph.defaultAppConfig()
                val baseUrl = "https://" + EnvironmentConfigLookup.getConfigValue(config.repository.firebaseConfig, "srfApiHost", config.environment).value + "/"
                ViewHelpers.checkNotNull(baseUrl)
                AronApiModule_ProvideApiClientFactory.provideApiClient(builder, baseUrl)
            }
            51 -> {
                val data = AppMetaDataHolder.get()
                val repository = graph.commonPreferencesRepository.get() as CommonPreferencesRepository
                val interceptor = graph.basicAuthInterceptor.get() as PreferenceSetting
                val builder = okhttp3.B_2()
                t1_2.b(builder, data.toUserAgent())
                if (repository.srfEnvironment == CommonPreferences.SrfEnvironment.DEV) {
                    builder.c.add(interceptor)
                }
                builder
            }
            52 -> {
                val client = graph.apiClient.get()
                val api = client.create(MeteoDataApi::class.java)
                ViewHelpers.checkNotNull(api)
                api
            }
            53 -> {
                val textClient = graph.apiConfig.get()
                val httpClientBuilder = textClient.client.value
                // The HTTP client must be set on the Retrofit builder before d() builds it.
                // Otherwise the API is created without this text client's OkHttp setup.
                val httpClient = C(httpClientBuilder)
                val retrofitBuilder = textClient.retrofitBuilder.value as retrofit2.K_2
                retrofitBuilder.a = httpClient
                val api = retrofitBuilder.d().b(ForecastTextApi::class.java) as ForecastTextApi
                ViewHelpers.checkNotNull(api)
                api
            }
            54 -> {
                val baseUrl = "https://" + graph.defaultAppConfig().cmsHost
                ViewHelpers.checkNotNull(baseUrl)
                val builder = graph.httpClientBuilder.get()
                val textsUrl = baseUrl + "/meteo/static/prognosetexte"
                ForecastTextApiClient(builder, textsUrl)
            }
            55 -> {
                // Preferences are built twice: one copy goes into the onboarding use case and one
                // is passed to the coordinator directly.
                val preferences = graph.buildPreferences()
                val onboardingUseCase = OnboardingUseCase(preferences)
                val consentManager = graph.consentManager.get()
                val onboardingPreferences = graph.buildPreferences()
                val locationEventHolder = graph.locationEventHolder.get()
                val action = IndexedAction(23)
                WelcomeOnboardingCoordinator(onboardingUseCase, consentManager, onboardingPreferences, locationEventHolder, action)
            }
            // Uses the same String casts for client id and secret as id 39.
            56 -> AuthenticationModule_ProvideLoginWithBrowserFactory.provideLoginWithBrowser(
                graph.talvarioSdk.get(),
                graph.authDataStore.get(),
                graph.talvarioClientId.get() as String,
                graph.talvarioClientSecret.get() as String,
                graph.networkClient.get()
            )
            57 -> PushPermission()
            else -> throw AssertionError(id)
        } as T
    }
}
