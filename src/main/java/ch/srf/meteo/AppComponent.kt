/*
 * Assembles the application's object graph by hand: one lazily created provider per dependency,
 * assisted factories for background workers, and build functions that put repositories and use
 * cases together from those providers. Each provider field wraps a SwitchingProvider given this
 * component and an integer id, and is itself wrapped by DoubleCheck, which hands out one shared
 * instance, or by SingleCheck, which caches without locking. Typed accessor properties cast the
 * untyped providers to the interfaces that other scopes read. The build functions create new
 * objects on each call but pull shared instances, such as the database, the preferences DataStore
 * and the errorReporter listener, from the providers, so callers never need to keep their own
 * copies.
 */
package ch.srf.meteo

import analytics.AnalyticsCore
import androidx.datastore.core.DataStore
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import ch.srf.android.authentication.proto.gen.AuthStore
import ch.srf.meteo.proto.gen.MeteoAppPreferences
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.SingleCheck
import java.time.Clock
import javax.inject.Provider
import kotlinx.coroutines.flow.flowOf
import kotlin.time.toDuration
import okhttp3.Cache
import okhttp3.OkHttpClient
import application.AppModule
import bindings.DataSource
import bindings.DispatcherHolder
import bindings.PreferenceStore
import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.data.autoreload.GetAutoReloadTimeout
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.tracking.mapp.MappConfig
import ch.srf.meteo.appinfo.GetAppId
import ch.srf.meteo.appinfo.GetAppInfo
import ch.srf.meteo.data.location.CurrentLocationProvider
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.location.RestForecastRepository
import ch.srf.meteo.data.location.RestGeoLocationRepository
import ch.srf.meteo.data.location.WarningsRepository
import ch.srf.meteo.data.map.usecase.GetRainMapTeaserImage
import ch.srf.meteo.data.meteo.api.GeoApi
import ch.srf.meteo.data.meteomap.api.MeteoMapsApi
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.data.source.config.EnvironmentConfigLookup
import ch.srf.meteo.data.source.config.RemoteConfigRepository
import ch.srf.meteo.data.source.db.CurrentLocationSource
import ch.srf.meteo.data.source.db.MeteoDatabase
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.widget.GetCurrentOrCachedCoordinates
import ch.srf.meteo.widget.rainfall.UpdateRainfallWidget
import ch.srf.meteo.widget.rainfall.UpdateRainfallWidgetWorker
import ch.srf.meteo.widget.forecast.dailyforecast.UpdateDailyForecastWidget
import ch.srf.meteo.widget.forecast.dailyforecast.UpdateDailyForecastWidgetWorker
import ch.srf.meteo.widget.forecast.flatdailyforecast.UpdateFlatDailyForecastWidget
import ch.srf.meteo.widget.forecast.flatdailyforecast.UpdateFlatDailyForecastWidgetWorker
import ch.srf.meteo.data.location.uc.FetchWeatherLocation
import ch.srf.meteo.widget.UpdateAllWidgetsWorker
import ch.srf.meteo.widget.forecast.hourlyforecast.UpdateHourlyForecastWidget
import ch.srf.meteo.widget.forecast.hourlyforecast.UpdateHourlyForecastWidgetWorker
import ch.srf.meteo.feature.common.location.LocationRefHolder
import ch.srf.meteo.feature.more.push.GetWeatherWarningPushTags
import ch.srf.meteo.feature.more.push.PushTagUpdater
import ch.srf.meteo.feature.more.push.location.PushLocationLogger
import ch.srf.meteo.feature.more.push.location.PushLocationPlaceholder
import com.urbanairship.UAirship
import featuretoggles.FeatureToggles
import de.talvario.sdk.android.Talvario
import dependencies.DetailsDependencyProvider
import dependencies.NavigationDependencyProvider
import scope.AppScopeHolder
import setup.SetupDependencyProvider
import app.meteo.api.ForecastApi
import app.meteo.api.WarningApi
import kotlin.time.DurationUnit

/** The name MeteoApplication gives the component. */
typealias ApplicationComponentImpl = AppComponent

/**
 * Application-wide dependency graph.
 */
class AppComponent(
    val ioDispatcher: DispatcherHolder,
    val dataSource: DataSource,
    mainDispatcher: DispatcherHolder,
    val appStore: AnalyticsCore,
    val preferenceStore: PreferenceStore,
    val appScope: AppScopeHolder,
    backgroundDispatcher: DispatcherHolder,
    val defaultDispatcher: DispatcherHolder,
    val appModule: AppModule,
) : GeneratedComponent,
    MeteoEntryPoint,
    DetailsDependencyProvider,
    NavigationDependencyProvider,
    SetupDependencyProvider {

    /**
     * Refers to this same instance, so reading it never creates a second component or a second set
     * of singletons.
     */
    val appComponent: AppComponent = this

    /**
     * DoubleCheck.provider creates its value lazily on the first get() under double-checked
     * locking and returns that one instance afterwards, so declaration order does not decide
     * construction order. Ids are not in declaration order either: meteoMapsApi uses id 1 but is
     * declared after meteoMapsClient, which uses id 2.
     */
    val commonPreferencesRepository = DoubleCheck.provider(SwitchingProvider<Any>(this, 4))
    val basicAuthInterceptor = DoubleCheck.provider(SwitchingProvider<Any>(this, 5))
    val meteoHttpClientBuilder = DoubleCheck.provider(SwitchingProvider<Any>(this, 3))
    val errorReporter = DoubleCheck.provider(SwitchingProvider<Any>(this, 7))
    val configManager = DoubleCheck.provider(SwitchingProvider<Any>(this, 6))
    val meteoMapsClient = DoubleCheck.provider(SwitchingProvider<Any>(this, 2))
    val meteoMapsApi = DoubleCheck.provider(SwitchingProvider<Any>(this, 1))
    val meteoApiClient = DoubleCheck.provider(SwitchingProvider<Any>(this, 9))
    val geoApi = DoubleCheck.provider(SwitchingProvider<Any>(this, 8))
    val forecastApi = DoubleCheck.provider(SwitchingProvider<Any>(this, 10))
    val warningApi = DoubleCheck.provider(SwitchingProvider<Any>(this, 11))
    val appCoroutineScope = DoubleCheck.provider(SwitchingProvider<Any>(this, 13))
    val currentLocationProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 12))
    val meteoDatabase = DoubleCheck.provider(SwitchingProvider<Any>(this, 14))
    val preferencesDataStore = DoubleCheck.provider(SwitchingProvider<Any>(this, 15))
    /**
     * Most of these use SingleCheck.provider rather than DoubleCheck.provider. Keep an entry in
     * the same form when its number changes.
     */
    val appStartup = SingleCheck.provider(SwitchingProvider<Any>(this, 0))
    /**
     * SingleCheck.provider also caches the first value but takes no lock, so two threads calling
     * get() at once may each build one. Entries 0 and 16 to 21 use it. The airship entry declared
     * among them uses DoubleCheck.
     */
    val setupRepository = SingleCheck.provider(SwitchingProvider<Any>(this, 16))
    val onboardingDatabase = SingleCheck.provider(SwitchingProvider<Any>(this, 17))
    val onboardingState = SingleCheck.provider(SwitchingProvider<Any>(this, 18))
    val setupMetrics = SingleCheck.provider(SwitchingProvider<Any>(this, 19))
    val onboardingAnalytics = SingleCheck.provider(SwitchingProvider<Any>(this, 20))
    val airship = DoubleCheck.provider(SwitchingProvider<Any>(this, 22))
    val setWelcomeSeen = SingleCheck.provider(SwitchingProvider<Any>(this, 21))
    val appHttpClientBuilder = DoubleCheck.provider(SwitchingProvider<Any>(this, 23))
    val mapsHttpCache = DoubleCheck.provider(SwitchingProvider<Any>(this, 24))
    val converterFactory = DoubleCheck.provider(SwitchingProvider<Any>(this, 27))
    val mappService = DoubleCheck.provider(SwitchingProvider<Any>(this, 26))
    val udpService = DoubleCheck.provider(SwitchingProvider<Any>(this, 28))
    val consentManager = DoubleCheck.provider(SwitchingProvider<Any>(this, 30))
    val notificationStatusProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 31))
    val authDataStore = DoubleCheck.provider(SwitchingProvider<Any>(this, 32))
    val talvarioSdk = DoubleCheck.provider(SwitchingProvider<Any>(this, 33))
    val trackingDataProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 29))
    val trackingService = DoubleCheck.provider(SwitchingProvider<Any>(this, 25))
    val mediaDatabaseProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 36))
    val mediaCache = DoubleCheck.provider(SwitchingProvider<Any>(this, 35))
    val videoPlayer = DoubleCheck.provider(SwitchingProvider<Any>(this, 34))
    /**
     * The accessor properties below cast this entry and others to their concrete types. The cast
     * is unchecked because of erasure, so a wrong type fails only where the value from get() is
     * used.
     */
    val networkMonitor = DoubleCheck.provider(SwitchingProvider<Any>(this, 37))
    val locationEvents = DoubleCheck.provider(SwitchingProvider<Any>(this, 38))
    val redirectUrl = DoubleCheck.provider(SwitchingProvider<Any>(this, 40))
    val domainUrl = DoubleCheck.provider(SwitchingProvider<Any>(this, 41))
    val syncAccessTokens = DoubleCheck.provider(SwitchingProvider<Any>(this, 39))
    val accessibilityManager = DoubleCheck.provider(SwitchingProvider<Any>(this, 42))
    val talvarioNative = DoubleCheck.provider(SwitchingProvider<Any>(this, 44))
    val logout = DoubleCheck.provider(SwitchingProvider<Any>(this, 43))
    val profileUrl = DoubleCheck.provider(SwitchingProvider<Any>(this, 46))
    val openProfile = DoubleCheck.provider(SwitchingProvider<Any>(this, 45))
    val videoPlaybackSettingsManager = DoubleCheck.provider(SwitchingProvider<Any>(this, 47))
    val devEventRepository = DoubleCheck.provider(SwitchingProvider<Any>(this, 48))
    val aronHttpClientBuilder = DoubleCheck.provider(SwitchingProvider<Any>(this, 51))
    val aronApiClient = DoubleCheck.provider(SwitchingProvider<Any>(this, 50))
    val mobileApi = DoubleCheck.provider(SwitchingProvider<Any>(this, 49))
    val articleApi = DoubleCheck.provider(SwitchingProvider<Any>(this, 52))
    val forecastTextApiClient = DoubleCheck.provider(SwitchingProvider<Any>(this, 54))
    val headlineTeaserApi = DoubleCheck.provider(SwitchingProvider<Any>(this, 53))
    val activeOnboarding = DoubleCheck.provider(SwitchingProvider<Any>(this, 55))
    val loginWithBrowser = DoubleCheck.provider(SwitchingProvider<Any>(this, 56))
    val pushPermission = DoubleCheck.provider(SwitchingProvider<Any>(this, 57))

    /** The shared HTTP client builder and cache MeteoApplication reads (ids 23 and 24). */
    @Suppress("UNCHECKED_CAST")
    val okHttpClientBuilder get() = appHttpClientBuilder as Provider<OkHttpClient.Builder>
    /**
     * Reads the entry with id 24 as a Cache. Returns the same DoubleCheck wrapper on every access,
     * so every reader shares one cache instance.
     */
    @Suppress("UNCHECKED_CAST")
    val httpCache get() = mapsHttpCache as Provider<Cache>

    /**
     * The provider names the activity-scope factories (FeatureFactory, ActivityScopeComponent)
     * read, each the entry above that builds that type.
     */
    @Suppress("UNCHECKED_CAST")
    val networkMonitorProvider get() = networkMonitor as Provider<ch.srf.android.network.monitor.NetworkMonitor>
    /**
     * The errorReporter entry is the listener that every build function passes as reporter, so the
     * activity scope sees the same NetworkListener instance as the repositories.
     */
    @Suppress("UNCHECKED_CAST")
    val networkClientProvider get() = errorReporter as Provider<NetworkListener>
    /**
     * A second name for the same provider; both names return the errorReporter wrapper.
     */
    val networkListenerProvider get() = networkClientProvider
    @Suppress("UNCHECKED_CAST")
    val videoPlayerProvider get() = videoPlayer as Provider<ch.alririo.pillarbox.player.PillarboxExoPlayer>
    @Suppress("UNCHECKED_CAST")
    internal val logoutProvider get() = logout as Provider<ch.srf.android.authentication.features.Logout>
    @Suppress("UNCHECKED_CAST")
    internal val openProfileProvider get() = openProfile as Provider<ch.srf.android.authentication.features.OpenProfile>
    @Suppress("UNCHECKED_CAST")
    internal val syncAccessTokensProvider get() = syncAccessTokens as Provider<ch.srf.android.authentication.features.SynchronizeAccessTokens>
    @Suppress("UNCHECKED_CAST")
    val videoPlaybackSettingsManagerProvider get() = videoPlaybackSettingsManager as Provider<ch.srf.android.player.VideoPlaybackSettingsManager>
    @Suppress("UNCHECKED_CAST")
    val trackingDataProviderProvider get() = trackingDataProvider as Provider<ch.srf.meteo.tracking.MeteoTrackingDataProvider>
    /**
     * Reads the entry with id 3, a different builder from okHttpClientBuilder, which uses id 23,
     * even though both are cast to Provider of OkHttpClient.Builder.
     */
    @Suppress("UNCHECKED_CAST")
    val okHttpClientProvider get() = meteoHttpClientBuilder as Provider<OkHttpClient.Builder>
    @Suppress("UNCHECKED_CAST")
    val locationEventsProvider get() = locationEvents as Provider<ch.srf.android.location.LocationEventHolder>
    @Suppress("UNCHECKED_CAST")
    val activeOnboardingProvider get() = activeOnboarding as Provider<ch.srf.meteo.feature.welcomeonboarding.GetActiveOnboarding>
    @Suppress("UNCHECKED_CAST")
    val accessibilityManagerProvider get() = accessibilityManager as Provider<android.view.accessibility.AccessibilityManager>
    @Suppress("UNCHECKED_CAST")
    val airshipProvider get() = airship as Provider<UAirship>
    @Suppress("UNCHECKED_CAST")
    val consentManagerProvider get() = consentManager as Provider<ConsentManager>
    @Suppress("UNCHECKED_CAST")
    val commonPreferencesRepositoryProvider get() = commonPreferencesRepository as Provider<CommonPreferencesRepository>
    @Suppress("UNCHECKED_CAST")
    val loginWithBrowserProvider get() = loginWithBrowser as Provider<ch.srf.android.authentication.features.LoginWithBrowser>
    @Suppress("UNCHECKED_CAST")
    val pushPermissionProvider get() = pushPermission as Provider<ch.srf.android.push.PushPermission>
    @Suppress("UNCHECKED_CAST")
    val currentLocationProviderProvider get() = currentLocationProvider as Provider<CurrentLocationProvider>
    @Suppress("UNCHECKED_CAST")
    val meteoDatabaseProvider get() = meteoDatabase as Provider<MeteoDatabase>
    /**
     * The scope comes from the DoubleCheck entry with id 13, so every reader gets the same
     * CoroutineScope.
     */
    @Suppress("UNCHECKED_CAST")
    val coroutineScopeProvider get() = appCoroutineScope as Provider<kotlinx.coroutines.CoroutineScope>
    @Suppress("UNCHECKED_CAST")
    val mobileApiProvider get() = mobileApi as Provider<ch.srf.android.teaser.aron.api.MobileApi>
    @Suppress("UNCHECKED_CAST")
    val articleApiProvider get() = articleApi as Provider<app.meteo.api.ArticleApi>
    @Suppress("UNCHECKED_CAST")
    val headlineTeaserApiProvider get() = headlineTeaserApi as Provider<headlineapi.HeadlineTeaserApi>
    @Suppress("UNCHECKED_CAST")
    val devEventRepositoryProvider get() = devEventRepository as Provider<ch.srf.android.tracking.devevent.DevEventRepository>
    @Suppress("UNCHECKED_CAST")
    val trackingServiceProvider get() = trackingService as Provider<ch.srf.android.tracking.service.TrackingService>
    /**
     * Casts the same entry that buildRainfallWidget passes to GetRainMapTeaserImage.
     */
    @Suppress("UNCHECKED_CAST")
    val meteoMapsApiProvider get() = meteoMapsApi as Provider<MeteoMapsApi>

    /** The workers' assisted factories, by the worker class names MeteoApplication maps them to. */
    val updateForecastsWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>> =
        SingleCheck.provider(Provider { UpdateForecastsWorker.Factory { buildLocationRepository() } })
    /**
     * Each worker factory is created once by its SingleCheck wrapper. The lambdas passed in defer
     * construction until the factory invokes them, and each invocation builds fresh updaters,
     * because every build function constructs anew.
     */
    val updateAllWidgetsWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>> =
        SingleCheck.provider(Provider {
            // Five lambdas in this order: rainfall, hourly, daily, flat daily updaters, then the
            // coordinates source. The daily and flat daily updaters are built inline from the app
            // context, a new geo repository and a new fetcher.
            UpdateAllWidgetsWorker.Factory(
                { buildRainfallWidget() },
                { buildHourlyForecastWidget() },
                { UpdateDailyForecastWidget(appStore.appContext, buildGeoLocation(), buildFetchWeatherLocation()) },
                { UpdateFlatDailyForecastWidget(appStore.appContext, buildGeoLocation(), buildFetchWeatherLocation()) },
                { buildWidget() },
            )
        })
    /**
     * Takes the hourly updater and a coordinates source, and builds both only when the factory
     * calls them.
     */
    val updateHourlyForecastWidgetWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>> =
        SingleCheck.provider(Provider {
            UpdateHourlyForecastWidgetWorker.Factory({ buildHourlyForecastWidget() }, { buildWidget() })
        })
    /**
     * Builds the same daily updater as the one inline in the all-widgets factory, so the two
     * workers never share an instance.
     */
    val updateDailyForecastWidgetWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>> =
        SingleCheck.provider(Provider {
            UpdateDailyForecastWidgetWorker.Factory(
                { UpdateDailyForecastWidget(appStore.appContext, buildGeoLocation(), buildFetchWeatherLocation()) },
                { buildWidget() },
            )
        })
    /**
     * Mirrors the daily factory and uses the flat daily updater type.
     */
    val updateFlatDailyForecastWidgetWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>> =
        SingleCheck.provider(Provider {
            UpdateFlatDailyForecastWidgetWorker.Factory(
                { UpdateFlatDailyForecastWidget(appStore.appContext, buildGeoLocation(), buildFetchWeatherLocation()) },
                { buildWidget() },
            )
        })
    /**
     * The rainfall updater does not need the geo repository; it uses only the map image use case
     * and the context.
     */
    val updateRainfallWidgetWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>> =
        SingleCheck.provider(Provider { UpdateRainfallWidgetWorker.Factory({ buildRainfallWidget() }, { buildWidget() }) })
    /**
     * The warning push worker gets five lambdas: coordinates, push tag lookup, tag updater,
     * preferences and logger. Each one builds its object on demand.
     */
    val updateWeatherWarningPushWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>> =
        SingleCheck.provider(Provider {
            // The tag updater uses the single airship instance from the DoubleCheck entry, plus a
            // new PushLocationPlaceholder for each call.
            UpdateWeatherWarningPushWorker.Factory(
                { buildWidget() },
                {
                    // Each LocationRefHolder wraps its own new repository because
                    // buildLocationRepository returns a fresh graph on every call. FeatureToggles
                    // gets an empty set.
                    GetWeatherWarningPushTags(
                        LocationRefHolder(buildLocationRepository()),
                        LocationRefHolder(buildLocationRepository()),
                        buildPreferences(),
                        FeatureToggles(emptySet()),
                    )
                },
                { PushTagUpdater(airship.get() as UAirship, PushLocationPlaceholder()) },
                { buildPreferences() },
                { PushLocationLogger() },
            )
        })

    /**
     * Reads srfEnvironment from the preferences repository at call time. Each AppConfig is a
     * snapshot, and a later change to the setting shows up only in configs built after it.
     */
    fun buildAppConfig(): AppConfig =
        AppConfig(
            repository = configManager.get() as RemoteConfigRepository,
            srfEnvironment = (commonPreferencesRepository.get() as CommonPreferencesRepository).srfEnvironment,
        )

    /**
     * Each call creates a new wrapper, but all wrappers share the one DataStore from the
     * DoubleCheck entry. A DataStore must be the only active instance for its file, so the store
     * must not be created here.
     */
    fun buildPreferences(): DataStoreMeteoAppPreferencesProvider =
        DataStoreMeteoAppPreferencesProvider(preferencesDataStore.get() as DataStore<MeteoAppPreferences>)

    /**
     * Combines the shared auth DataStore with the shared SDK instance; the objects behind both
     * providers are created once.
     */
    fun buildAuthCredentials(): GetAllAuthCredentials =
        GetAllAuthCredentials(
            authDataStore.get() as DataStore<AuthStore>,
            talvarioSdk.get() as Talvario,
        )

    /**
     * GetAppId and GetAppInfo are new on each call, while the preferences repository and consent
     * manager they get are the shared instances.
     */
    fun buildAppInfo(): GetAppInfo =
        GetAppInfo(
            GetAppId(
                commonPreferencesRepository.get() as CommonPreferencesRepository,
            ),
            consentManager.get() as ConsentManager,
        )

    /**
     * Looks up autoReloadTimeout for the current environment and treats it as minutes. The
     * Duration round trip returns the same count, so a config value of 15 becomes 15.
     */
    fun buildAutoReloadTimeout(): GetAutoReloadTimeout {
        val config = buildAppConfig()
        val repository = commonPreferencesRepository.get() as CommonPreferencesRepository
        val timeoutMinutes = EnvironmentConfigLookup.getConfigValue(
                config.repository.firebaseConfig,
                "autoReloadTimeout",
                config.srfEnvironment,
            ).asLong().toDuration(
            DurationUnit.MINUTES,
        ).inWholeMinutes
        // flowOf creates a flow that emits the one value read here and then completes. A remote
        // value that changes later reaches the use case only when this function is called again.
        val autoReloadTimeout = flowOf(timeoutMinutes)
        // The lambda is invoked right away on the next line, so GetAutoReloadTimeout gets the flow
        // itself, together with the shared preferences repository and false.
        val timeoutSource = { autoReloadTimeout }
        return GetAutoReloadTimeout(timeoutSource(), repository, false)
    }

    /**
     * Pairs the shared current location provider with a newly built location repository as
     * coordinatesCache, so each call also creates a new forecast, warning and geo stack.
     */
    fun buildWidget(): GetCurrentOrCachedCoordinates {
        return GetCurrentOrCachedCoordinates(
            currentLocationManager = currentLocationProvider.get() as CurrentLocationProvider,
            coordinatesCache = buildLocationRepository(),
        )
    }

    /**
     * Wraps a new preferences provider; the DataStore underneath is the shared one.
     */
    fun buildAnimations(): AnimationsWeatherIconPreferences {
        return AnimationsWeatherIconPreferences(buildPreferences())
    }

    /**
     * Builds a new AppConfig for each call and reads both remote entries as strings at that
     * moment. The third argument is a fixed string.
     */
    fun buildMappConfig(): MappConfig {
        val config = buildAppConfig()
        val remoteConfig = config.repository.firebaseConfig
        // Tracking always reads the production entries, whatever the selected environment.
        val environment = CommonPreferences.SrfEnvironment.PROD
        return MappConfig(
            EnvironmentConfigLookup.getConfigValue(remoteConfig, "mappEnvId", environment).asString(),
            EnvironmentConfigLookup.getConfigValue(remoteConfig, "mappHost", environment).asString(),
            "example-app-weather-android",
        )
    }

    /**
     * Each call builds a new repository graph. The forecast, warning and geo repositories and the
     * current location source all take the listener from the same errorReporter entry.
     */
    fun buildLocationRepository(): OfflineFirstWeatherLocationRepository {
        // Clock.systemDefaultZone fixes the zone to the default at the time of this call, so each
        // repository keeps the zone that was current when it was built.
        val clock = Clock.systemDefaultZone()
        // Both DAOs come from the one database instance that the DoubleCheck entry holds, so
        // repositories built by different calls read the same tables.
        val weatherLocationDao = (meteoDatabase.get() as MeteoDatabase).weatherLocationDao()
        // Each DAO is passed to Preconditions.checkNotNullFromProvides before it is handed to the
        // repository.
        Preconditions.checkNotNullFromProvides(weatherLocationDao)
        val currentLocationDao = (meteoDatabase.get() as MeteoDatabase).weatherLocationDao()
        // checkNotNullFromProvides throws NullPointerException if the DAO is null, so a missing
        // DAO fails here before the repository is created.
        Preconditions.checkNotNullFromProvides(currentLocationDao)
        // The geo repository passed as remote is built separately from the one buildGeoLocation
        // gives other callers; the only thing they share is the errorReporter listener.
        return OfflineFirstWeatherLocationRepository(
            clock,
            database = weatherLocationDao,
            store = CurrentLocationSource(
                currentLocationDao,
                buildPreferences(),
            ),
            reporter = errorReporter.get() as NetworkListener,
            remote = buildGeoLocation(),
            forecastFetcher = RestForecastRepository(
                forecastApi = forecastApi.get() as ForecastApi,
                reporter = errorReporter.get() as NetworkListener,
            ),
            warnings = WarningsRepository(
                warningApi = warningApi.get() as WarningApi,
                reporter = errorReporter.get() as NetworkListener,
            ),
        )
    }

    /** The forecast and warnings fetch of one place that the forecast widgets' updaters use. */
    fun buildFetchWeatherLocation(): FetchWeatherLocation =
        FetchWeatherLocation(
            RestForecastRepository(forecastApi.get() as ForecastApi, errorReporter.get() as NetworkListener),
            WarningsRepository(warningApi.get() as WarningApi, errorReporter.get() as NetworkListener),
            Clock.systemDefaultZone(),
        )

    /**
     * The hourly updater also receives the listener directly, while the daily and flat daily
     * updaters are built without it.
     */
    fun buildHourlyForecastWidget(): UpdateHourlyForecastWidget =
        UpdateHourlyForecastWidget(
            appStore.appContext,
            buildGeoLocation(),
            buildFetchWeatherLocation(),
            errorReporter.get() as NetworkListener,
        )

    /**
     * Builds a new repository on each call over the shared GeoApi and listener.
     */
    fun buildGeoLocation(): RestGeoLocationRepository {
        return RestGeoLocationRepository(
            reporter = errorReporter.get() as NetworkListener,
            geoApi = geoApi.get() as GeoApi,
        )
    }

    fun buildSrfEnvironment(): SrfEnvironment {
        // Maps the stored preference to the network environment type. Any value outside DEV and
        // INT, including an unknown number that the preference reads as UNRECOGNIZED, falls back
        // to Prod; for example, a stored INT gives SrfEnvironment.Int.
        val environment = when ((commonPreferencesRepository.get() as CommonPreferencesRepository).srfEnvironment) {
            CommonPreferences.SrfEnvironment.DEV -> SrfEnvironment.Dev
            CommonPreferences.SrfEnvironment.INT -> SrfEnvironment.Int
            CommonPreferences.SrfEnvironment.PROD,
            CommonPreferences.SrfEnvironment.UNRECOGNIZED,
                -> SrfEnvironment.Prod
        }
        Preconditions.checkNotNullFromProvides(environment)
        return environment
    }

    /**
     * Each call builds a new AppConfig for the map use case, so the rainfall image uses the
     * environment that is selected when the worker builds the updater.
     */
    fun buildRainfallWidget(): UpdateRainfallWidget {
        return UpdateRainfallWidget(
            mapRepository = GetRainMapTeaserImage(
                meteoMapsApi = meteoMapsApi.get() as MeteoMapsApi,
                configSource = buildAppConfig(),
                reporter = errorReporter.get() as NetworkListener,
            ),
            context = appStore.appContext,
        )
    }
}
