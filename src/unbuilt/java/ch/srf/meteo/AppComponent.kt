package ch.srf.meteo

import app.adapters.ServiceAdapter
import analytics.AnalyticsCore
import androidx.glance.appwidget.z_2
import application.AppModule
import bindings.DataSource
import bindings.DispatcherHolder
import app.util4.MultiRoleHelper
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
import ch.srf.meteo.widget.rainfall.RainfallWidgetUpdater
import checks.ProvisionChecks
import clock.ClockProvider
import de.talvario.sdk.android.Talvario
import dependencies.DetailsDependencyProvider
import dependencies.NavigationDependencyProvider
import durations.DurationConversions
import inject.Memoized
import scope.AppScopeHolder
import setup.SetupDependencyProvider
import timeout.TimeoutMinutes
import app.meteo.api.ForecastApi
import app.meteo.api.WarningApi
import kotlin.time.DurationUnit

/**
 * Application-wide dependency graph.
 */
class AppComponent(
    val ioDispatcher: MultiRoleHelper,
    val dataSource: DataSource,
    mainDispatcher: MultiRoleHelper,
    val appStore: AnalyticsCore,
    val preferenceStore: PreferenceStore,
    val appScope: AppScopeHolder,
    backgroundDispatcher: DispatcherHolder,
    val defaultDispatcher: DispatcherHolder,
    val appModule: AppModule,
) : ModuleProvider,
    MeteoEntryPoint,
    DetailsDependencyProvider,
    NavigationDependencyProvider,
    SetupDependencyProvider {

    val appComponent: AppComponent = this

    /**
     * Each name is paired with the number passed beside it, and the numbers do not follow
     * declaration order. Change a name and its number only together.
     */
    val commonPreferencesRepository = z_2.c(this, 4)
    val appSettings = z_2.c(this, 5)
    val apiClient = z_2.c(this, 3)
    val networkClient = z_2.c(this, 7)
    val configManager = z_2.c(this, 6)
    val meteoMapsClient = z_2.c(this, 2)
    val meteoMapsApi = z_2.c(this, 1)
    val geoClient = z_2.c(this, 9)
    val geoApi = z_2.c(this, 8)
    val forecastApi = z_2.c(this, 10)
    val warningApi = z_2.c(this, 11)
    val profileRepository = z_2.c(this, 13)
    val locationRepository = z_2.c(this, 12)
    val meteoDatabase = z_2.c(this, 14)
    val preferencesDataStore = z_2.c(this, 15)
    /**
     * These entries go through Memoized.provider with a SwitchingProvider instead of z_2.c. Keep
     * an entry in the same form when its number changes.
     */
    val appStartup = Memoized.provider(SwitchingProvider(this, 0))
    val setupRepository = Memoized.provider(SwitchingProvider(this, 16))
    val onboardingDatabase = Memoized.provider(SwitchingProvider(this, 17))
    val onboardingState = Memoized.provider(SwitchingProvider(this, 18))
    val setupMetrics = Memoized.provider(SwitchingProvider(this, 19))
    val onboardingAnalytics = Memoized.provider(SwitchingProvider(this, 20))
    val setupConfig = z_2.c(this, 22)
    val setWelcomeSeen = Memoized.provider(SwitchingProvider(this, 21))
    val analytics = z_2.c(this, 23)
    val metaDataSource = z_2.c(this, 24)
    val authAction = z_2.c(this, 27)
    val authImpression = z_2.c(this, 26)
    val authTracker = z_2.c(this, 28)
    val consentManager = z_2.c(this, 30)
    val authCredentialsSource = z_2.c(this, 31)
    val authDataStore = z_2.c(this, 32)
    val talvarioSdk = z_2.c(this, 33)
    val ratingStore = z_2.c(this, 29)
    val globalStatusRepository = z_2.c(this, 25)
    val authentication = z_2.c(this, 36)
    val authTalvario = z_2.c(this, 35)
    val authMetrics = z_2.c(this, 34)
    val loginImpression = z_2.c(this, 37)
    val loginAction = z_2.c(this, 38)
    val profileImpression = z_2.c(this, 40)
    val profileAction = z_2.c(this, 41)
    val profileSettingsMetrics = z_2.c(this, 39)
    val getProfile = z_2.c(this, 42)
    val feedbackImpression = z_2.c(this, 44)
    val feedbackAction = z_2.c(this, 43)
    val sendFeedback = z_2.c(this, 46)
    val sendFeedbackNetwork = z_2.c(this, 45)
    val accountDetailsMetrics = z_2.c(this, 47)
    val moreMetrics = z_2.c(this, 48)
    val notificationsMetrics = z_2.c(this, 51)
    val aboutMetrics = z_2.c(this, 50)
    val track = z_2.c(this, 49)
    val getTypeSimple = z_2.c(this, 52)
    val getFaqLinkAsync = z_2.c(this, 54)
    val networkApp = z_2.c(this, 53)
    val sharedMetaDataSource = z_2.c(this, 55)
    val connectivityFlow = z_2.c(this, 56)
    val analyticsParams = z_2.c(this, 57)

    /**
     * A new AppConfig is built on every call. The environment is read from the preferences
     * repository at that moment, so each caller sees the environment selected when it asked.
     */
    fun buildAppConfig(): AppConfig =
        AppConfig(
            configManager = configManager.get() as RemoteConfigRepository,
            srfEnvironment = (commonPreferencesRepository.get() as CommonPreferencesRepository).srfEnvironment,
        )

    /**
     * The provider's get() result is cast to the expected type. If the provider supplies another
     * type, the cast throws ClassCastException at build time.
     */
    fun buildPreferences(): DataStoreMeteoAppPreferencesProvider =
        DataStoreMeteoAppPreferencesProvider(preferencesDataStore.get() as androidx.datastore.core.g_2)

    fun buildAuthCredentials(): GetAllAuthCredentials =
        GetAllAuthCredentials(
            authDataStore.get() as androidx.datastore.core.g_2,
            talvarioSdk.get() as Talvario,
        )

    fun buildAppInfo(): GetAppInfo =
        GetAppInfo(
            GetAppId(
                ServiceAdapter(
                    repository = commonPreferencesRepository.get() as CommonPreferencesRepository,
                ),
            ),
            consentManager.get() as ConsentManager,
        )

    /**
     * The remote value is looked up for the currently selected environment and converted to a
     * whole number of minutes before it is wrapped.
     */
    fun buildAutoReloadTimeout(): GetAutoReloadTimeout {
        val config = buildAppConfig()
        val repository = commonPreferencesRepository.get() as CommonPreferencesRepository
        val timeoutMinutes = DurationConversions.toLong(
            EnvironmentConfigLookup.get(
                config.configManager.remoteConfig,
                "autoReloadTimeout",
                config.srfEnvironment,
            ).durationValue(),
            DurationUnit.MINUTES,
        )
        val autoReloadTimeout = TimeoutMinutes(timeoutMinutes)
        // The timeout is computed once, when this method runs. The lambda returns that same value
        // on every call, so a later remote config change only takes effect once the use case is
        // built again.
        val timeoutSource = { autoReloadTimeout }
        return GetAutoReloadTimeout({ timeoutSource() }, repository, false)
    }

    /**
     * Every call builds a fresh location repository through buildLocationRepository, not a shared
     * instance.
     */
    fun buildWidget(): GetCurrentOrCachedCoordinates {
        return GetCurrentOrCachedCoordinates(
            locationProvider = locationRepository.get() as CurrentLocationProvider,
            weatherLocationRepository = buildLocationRepository(),
        )
    }

    fun buildAnimations(): AnimationsWeatherIconPreferences {
        return AnimationsWeatherIconPreferences(buildPreferences())
    }

    fun buildMappConfig(): MappConfig {
        val config = buildAppConfig()
        val remoteConfig = config.configManager.remoteConfig
        // Tracking always reads the production entries, whatever the selected environment.
        val environment = CommonPreferences.SrfEnvironment.PROD
        // The third argument is a fixed app name that is the same in every environment, unlike the
        // two values read from remote config.
        return MappConfig(
            EnvironmentConfigLookup.get(remoteConfig, "mappEnvId", environment).stringValue(),
            EnvironmentConfigLookup.get(remoteConfig, "mappHost", environment).stringValue(),
            "example-app-weather-android",
        )
    }

    /**
     * Each call builds a new repository graph. The forecast, warning and geo repositories and the
     * current location source all take the listener from the same networkClient entry.
     */
    fun buildLocationRepository(): OfflineFirstWeatherLocationRepository {
        val clock = ClockProvider.systemClock()
        val weatherLocationDao = (meteoDatabase.get() as MeteoDatabase).weatherLocationDao()
        // Each DAO is passed to ProvisionChecks.checkProvided before it is handed to the
        // repository.
        ProvisionChecks.checkProvided(weatherLocationDao)
        val currentLocationDao = (meteoDatabase.get() as MeteoDatabase).weatherLocationDao()
        ProvisionChecks.checkProvided(currentLocationDao)
        return OfflineFirstWeatherLocationRepository(
            clock,
            weatherLocationDao = weatherLocationDao,
            currentLocation = CurrentLocationSource(
                weatherLocationDao = currentLocationDao,
                preferenceStore = buildPreferences(),
            ),
            networkListener = networkClient.get() as NetworkListener,
            coordinatesLookup = buildGeoLocation(),
            forecastRepository = RestForecastRepository(
                api = forecastApi.get() as ForecastApi,
                networkListener = networkClient.get() as NetworkListener,
            ),
            warningRepository = WarningsRepository(
                api = warningApi.get() as WarningApi,
                networkListener = networkClient.get() as NetworkListener,
            ),
        )
    }

    fun buildGeoLocation(): RestGeoLocationRepository {
        return RestGeoLocationRepository(
            networkListener = networkClient.get() as NetworkListener,
            geoApi = geoApi.get() as GeoApi,
        )
    }

    fun buildSrfEnvironment(): SrfEnvironment {
        // The when covers every enum constant with no else branch. Adding a constant to
        // CommonPreferences.SrfEnvironment therefore stops compilation here until it is mapped.
        val environment = when ((commonPreferencesRepository.get() as CommonPreferencesRepository).srfEnvironment) {
            CommonPreferences.SrfEnvironment.DEV -> SrfEnvironment.Dev
            CommonPreferences.SrfEnvironment.INT -> SrfEnvironment.Int
            // UNRECOGNIZED is the protobuf value for a stored number this enum does not know. Such
            // a value falls back to production rather than failing.
            CommonPreferences.SrfEnvironment.PROD,
            CommonPreferences.SrfEnvironment.UNRECOGNIZED,
                -> SrfEnvironment.Prod
        }
        ProvisionChecks.checkProvided(environment)
        return environment
    }

    fun buildRainfallWidget(): RainfallWidgetUpdater {
        // The teaser image use case gets its own AppConfig. It therefore uses the environment
        // selected when this updater is built.
        return RainfallWidgetUpdater(
            getRainMapTeaserImage = GetRainMapTeaserImage(
                api = meteoMapsApi.get() as MeteoMapsApi,
                config = buildAppConfig(),
                networkListener = networkClient.get() as NetworkListener,
            ),
            store = appStore.store,
        )
    }
}
