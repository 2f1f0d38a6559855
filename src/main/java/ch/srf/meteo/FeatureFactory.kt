/*
 * Builds one view model per call to get(), chosen by the index fixed at construction, and wires
 * its dependencies from three sources: the app-wide component, the activity-scope component, and
 * the scope's parentComponent. A new view model is constructed on every get(); whether the
 * provider results and build calls return shared objects is decided by those components. Within
 * each branch, Kotlin evaluates arguments left to right, so provider and build calls run in the
 * order they are written. Indexes 0 through 20 are handled, and any other index throws an
 * AssertionError.
 */
package ch.srf.meteo

import android.app.UiModeManager
import ch.srf.android.data.autoreload.SetDevAutoReloadTimeout
import ch.srf.android.data.commonpreferences.SetSrfEnvironment
import ch.srf.android.onboarding.usecase.OnboardingStateUseCase
import ch.srf.android.onboarding.usecase.UpdateWelcomeOnboardingAppStats
import ch.srf.android.teaser.image.IlResolver
import ch.srf.android.teaser.image.RokkaResolver
import ch.srf.android.teaser.uc.DefaultGetTeaser
import ch.srf.android.teaser.uc.DefaultGetTeaserGroups
import ch.srf.meteo.data.mapteaser.MapTeaserConfig
import ch.srf.meteo.data.weatherforecast.MeteoWeatherForecastRepository
import ch.srf.meteo.feature.background.BackgroundViewModel
import ch.srf.meteo.feature.cmswebcontent.CmsWebContentClient
import ch.srf.meteo.feature.cmswebcontent.CmsWebContentViewModel
import ch.srf.meteo.feature.cmswebcontent.CmsWebContentViewModel2
import ch.srf.meteo.feature.common.favorites.FavoritesLocationHolder
import ch.srf.meteo.feature.common.favorites.FavoritesStore
import ch.srf.meteo.feature.common.location.AddLocationInfo
import ch.srf.meteo.feature.common.location.LocationRefHolder
import ch.srf.meteo.feature.common.location.LocationRefWrapper
import ch.srf.meteo.feature.common.map.MapLocationsProvider
import ch.srf.meteo.feature.common.rain.GetCurrentRainLayers
import ch.srf.meteo.feature.common.search.SearchViewModel
import ch.srf.meteo.feature.favorites.FavoriteLocationItem
import ch.srf.meteo.feature.favorites.FavoritesViewModel
import ch.srf.meteo.feature.home.GetTeaserCollection
import ch.srf.meteo.feature.home.HomeViewModel
import ch.srf.meteo.feature.home.article.WeatherForecastViewModel
import ch.srf.meteo.feature.localforecast.LocalForecastViewModel
import ch.srf.meteo.feature.maps.MapViewModel
import ch.srf.meteo.feature.maps.MapsViewModel
import ch.srf.meteo.feature.more.MoreViewModel
import ch.srf.meteo.feature.more.SettingsCategory
import ch.srf.meteo.feature.more.SettingsEntry
import ch.srf.meteo.feature.more.about.AboutUsViewModel
import ch.srf.meteo.feature.more.animations.AnimationsPreferenceHolder
import ch.srf.meteo.feature.more.animations.AnimationsPreferencesSnapshot
import ch.srf.meteo.feature.more.animations.AnimationsRainMapPreferences
import ch.srf.meteo.feature.more.animations.AnimationsSettingsViewModel
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.feature.more.darkmode.DarkModeSettingsViewModel
import ch.srf.meteo.feature.more.darkmode.SetDarkModeSetting
import ch.srf.meteo.feature.more.favorites.FavoritesSettingsViewModel
import ch.srf.meteo.feature.more.homepage.HomePageSettingsViewModel
import ch.srf.meteo.feature.more.push.GetWeatherWarningPushTags
import ch.srf.meteo.feature.more.push.PushSettingsViewModel
import ch.srf.meteo.feature.more.push.PushTagUpdater
import ch.srf.meteo.feature.more.push.location.GetPushWeatherLocation
import ch.srf.meteo.feature.more.push.location.PushLocationPlaceholder
import ch.srf.meteo.feature.more.push.location.PushLocationSettingsViewModel
import ch.srf.meteo.feature.rain.BitmapPreloader
import ch.srf.meteo.feature.rain.RainMapViewModel
import ch.srf.meteo.widget.forecast.ForecastViewModel
import featuretoggles.FeatureToggles
import reporting.Reporter
import settings.SettingsSection
import uimode.UiModeConfig
import usecase.GetLocalForecastWeatherLocation
import usecase.UpdateWeatherLocation
import java.io.File
import java.time.Clock
import javax.inject.Provider

/** Creates the instance selected by [index] from the component graph. */
class FeatureFactory(
    @JvmField val component: AppComponent,
    @JvmField val scope: ActivityScopeComponent,
    @JvmField val index: Int
) : Provider<Any> {
    /**
     * Returns Any, so callers must cast to the type their index selects. For example, index 8
     * yields a ForecastViewModel and index 12 a MainViewModel. Nothing is cached between calls, so
     * two get() calls with the same index build two distinct view models.
     */
    override fun get(): Any {
        // Branches are matched on the constructor's index. Any value outside 0..20 falls to the
        // else branch, which throws AssertionError(index); for index 21 the message is "21".
        // Renumbering a branch changes which object every holder of that index receives.
        return when (index) {
            // Arguments are positional, so their order must match the AboutUsViewModel
            // constructor. buildAppConfig() is called twice here, for the first and the thirteenth
            // argument. Clock.systemDefaultZone() reads the system default time zone when this
            // line runs, not later.
            0 -> AboutUsViewModel(
                component.buildAppConfig(),
                component.networkMonitorProvider.get(),
                component.buildAppInfo(),
                component.networkClientProvider.get(),
                component.videoPlayerProvider.get(),
                component.buildAutoReloadTimeout(),
                Clock.systemDefaultZone(),
                component.logoutProvider.get(),
                component.buildAuthCredentials(),
                component.openProfileProvider.get(),
                component.syncAccessTokensProvider.get(),
                component.videoPlaybackSettingsManagerProvider.get(),
                component.buildAppConfig(),
                component.buildSrfEnvironment(),
                scope.createLogOpenLinkEvent(),
            )

            // Reads parentComponent once. Each of the four animation preference wrappers below
            // still makes its own buildPreferences() call on the parent, while the network monitor
            // comes from the app-wide component.
            1 -> {
                val parentComponent = scope.parentComponent
                AnimationsSettingsViewModel(
                    AnimationsWeatherIconPreferences(parentComponent.buildPreferences()),
                    AnimationsRainMapPreferences(parentComponent.buildPreferences()),
                    AnimationsPreferenceHolder(parentComponent.buildPreferences()),
                    AnimationsPreferencesSnapshot(parentComponent.buildPreferences()),
                    component.networkMonitorProvider.get()
                )
            }

            // Takes the same leading arguments as index 0, but with a single buildAppConfig()
            // call, and it passes the SRF environment before the log-open-link event.
            2 -> BackgroundViewModel(
                component.buildAppConfig(),
                component.networkMonitorProvider.get(),
                component.buildAppInfo(),
                component.networkClientProvider.get(),
                component.videoPlayerProvider.get(),
                component.buildAutoReloadTimeout(),
                Clock.systemDefaultZone(),
                component.logoutProvider.get(),
                component.buildAuthCredentials(),
                component.openProfileProvider.get(),
                component.syncAccessTokensProvider.get(),
                component.videoPlaybackSettingsManagerProvider.get(),
                component.buildSrfEnvironment(),
                scope.createLogOpenLinkEvent(),
            )

            // parentComponent must be read before the client below, because CmsWebContentClient is
            // built from the parent's OkHttp and network client providers. A separate network
            // client from component.networkClientProvider is then passed as its own argument.
            // Unlike index 4, no auto-reload timeout or clock is passed here.
            3 -> {
                val parentComponent = scope.parentComponent
                CmsWebContentViewModel(
                    scope.owner,
                    component.buildAppConfig(),
                    component.networkMonitorProvider.get(),
                    component.buildAppInfo(),
                    CmsWebContentClient(
                        parentComponent.okHttpClientProvider.get(),
                        parentComponent.networkClientProvider.get()
                    ),
                    component.networkClientProvider.get(),
                    component.videoPlayerProvider.get(),
                    component.buildAuthCredentials(),
                    component.logoutProvider.get(),
                    component.openProfileProvider.get(),
                    component.syncAccessTokensProvider.get(),
                    component.videoPlaybackSettingsManagerProvider.get(),
                    component.buildAppConfig(),
                    component.buildSrfEnvironment(),
                    scope.createLogOpenLinkEvent(),
                )
            }

            // The last two arguments are the log-open-link event and then the SRF environment, the
            // reverse of indexes 0 and 2. A trackingDataProvider is also passed, which index 3
            // does not take.
            4 -> CmsWebContentViewModel2(
                scope.owner,
                component.buildAppConfig(),
                component.networkMonitorProvider.get(),
                component.buildAppInfo(),
                component.networkClientProvider.get(),
                component.videoPlayerProvider.get(),
                component.buildAutoReloadTimeout(),
                Clock.systemDefaultZone(),
                component.logoutProvider.get(),
                component.buildAuthCredentials(),
                component.openProfileProvider.get(),
                component.syncAccessTokensProvider.get(),
                component.videoPlaybackSettingsManagerProvider.get(),
                component.trackingDataProviderProvider.get(),
                component.buildAppConfig(),
                scope.createLogOpenLinkEvent(),
                component.buildSrfEnvironment(),
            )

            5 -> {
                // rainMapPrefs is built before parentComponent is read, so its buildPreferences
                // call runs first. Arguments below are then evaluated left to right, in the order
                // written.
                val rainMapPrefs = AnimationsRainMapPreferences(scope.parentComponent.buildPreferences())
                // Only the later dependencies are read through this local. The rain-map
                // preferences were already built from an earlier read of the same property.
                val parentComponent = scope.parentComponent
                // SetDarkModeSetting needs the system UiModeManager from the parent's app context.
                // If getSystemService returns null, requireNotNull throws IllegalArgumentException
                // and no view model is returned.
                DarkModeSettingsViewModel(
                    rainMapPrefs,
                    SetDarkModeSetting(
                        parentComponent.buildPreferences(),
                        UiModeConfig(),
                        requireNotNull(
                            parentComponent.appStore.appContext.getSystemService(
                                UiModeManager::class.java
                            )
                        )
                    ),
                    component.networkMonitorProvider.get()
                )
            }

            // Animations come from the app-wide component, but the preferences snapshot is built
            // from the activity scope's parent preferences.
            6 -> FavoritesSettingsViewModel(
                component.buildAnimations(),
                AnimationsPreferencesSnapshot(scope.parentComponent.buildPreferences()),
                component.networkMonitorProvider.get()
            )

            // Reads parentComponent once for this branch. Five location repository calls and one
            // preferences call are made through it.
            7 -> {
                val parentComponent = scope.parentComponent
                // repository feeds only the first FavoriteLocationItem. Every other wrapper below
                // triggers its own buildLocationRepository call.
                val repository = parentComponent.buildLocationRepository()
                // FavoriteLocationItem appears twice, as the first and the seventh argument, each
                // with its own repository. createPushViewModel() is called on the scope every time
                // this branch runs.
                FavoritesViewModel(
                    FavoriteLocationItem(repository),
                    component.networkMonitorProvider.get(),
                    FavoritesLocationHolder(parentComponent.buildLocationRepository()),
                    FavoritesStore(parentComponent.buildLocationRepository()),
                    LocationRefHolder(parentComponent.buildLocationRepository()),
                    scope.createPushViewModel(),
                    FavoriteLocationItem(parentComponent.buildLocationRepository()),
                    AnimationsWeatherIconPreferences(parentComponent.buildPreferences())
                )
            }

            // Uses only the app-wide component, so this view model's dependencies do not depend on
            // which activity scope the factory holds.
            8 -> ForecastViewModel(
                component.buildLocationRepository(),
                component.locationEventsProvider.get()
            )

            9 -> {
                val parentComponent = scope.parentComponent
                // Preferences arrive in two forms. The four animation wrappers each get their own
                // parent buildPreferences() call, while component.buildPreferences() is passed
                // unwrapped as the seventh argument.
                HomePageSettingsViewModel(
                    AnimationsWeatherIconPreferences(parentComponent.buildPreferences()),
                    AnimationsPreferencesSnapshot(parentComponent.buildPreferences()),
                    AnimationsPreferenceHolder(parentComponent.buildPreferences()),
                    AnimationsRainMapPreferences(parentComponent.buildPreferences()),
                    component.locationEventsProvider.get(),
                    component.buildLocationRepository(),
                    component.buildPreferences(),
                    component.networkMonitorProvider.get()
                )
            }

            10 -> {
                val parentComponent = scope.parentComponent
                // This constructor is the longest here, and its argument order must match exactly,
                // because several positions share types. buildAppConfig() is passed three times at
                // the end, and a raw repository from the component sits next to ones wrapped from
                // the parent.
                HomeViewModel(
                    OnboardingStateUseCase(parentComponent.buildPreferences()),
                    component.buildLocationRepository(),
                    component.buildPreferences(),
                    MapLocationsProvider(parentComponent.buildLocationRepository()),
                    component.networkMonitorProvider.get(),
                    component.buildAnimations(),
                    scope.createPushViewModel(),
                    GetTeaserCollection(
                        DefaultGetTeaserGroups(
                            parentComponent.mobileApiProvider.get(),
                            RokkaResolver(parentComponent.buildSrfEnvironment()),
                            IlResolver(),
                            parentComponent.networkClientProvider.get()
                        ),
                        parentComponent.buildAppConfig()
                    ),
                    GetCurrentRainLayers(scope.createMapUseCase(), Clock.systemDefaultZone()),
                    // The headline teaser use case (TrackingAction over MeteoHeadlineTeaserRepository)
                    // waits in src/unbuilt/java/ch/srf/meteo/FeatureFactoryWaiting.kt; this HomeViewModel
                    // does not read it.
                    Unit,
                    LocationRefHolder(parentComponent.buildLocationRepository()),
                    LocationRefWrapper(component.buildLocationRepository()),
                    MapTeaserConfig(
                        parentComponent.buildAppConfig(),
                        "https://" + parentComponent.buildAppConfig().cmsHost,
                        parentComponent.networkClientProvider.get()
                    ),
                    Clock.systemDefaultZone(),
                    component.buildAppConfig(),
                    component.locationEventsProvider.get(),
                    component.activeOnboardingProvider.get(),
                    BitmapPreloader(parentComponent.appStore.appContext),
                    component.buildAutoReloadTimeout(),
                    component.videoPlaybackSettingsManagerProvider.get(),
                    component.buildAppConfig(),
                    component.buildSrfEnvironment(),
                    component.videoPlayerProvider.get(),
                    component.accessibilityManagerProvider.get(),
                    component.buildAppConfig()
                )
            }

            // Four separate parent buildLocationRepository() calls feed the forecast lookup, the
            // location update, the reference holder and the favorites store. The final argument is
            // the app-wide component's preferences, not the parent's.
            11 -> {
                val parentComponent = scope.parentComponent
                LocalForecastViewModel(
                    scope.owner,
                    component.networkMonitorProvider.get(),
                    GetLocalForecastWeatherLocation(
                        parentComponent.buildLocationRepository(),
                        Clock.systemDefaultZone()
                    ),
                    UpdateWeatherLocation(
                        parentComponent.buildLocationRepository()
                    ),
                    LocationRefHolder(parentComponent.buildLocationRepository()),
                    FavoritesStore(parentComponent.buildLocationRepository()),
                    scope.createPushViewModel(),
                    component.networkClientProvider.get(),
                    component.buildAppConfig(),
                    AnimationsWeatherIconPreferences(parentComponent.buildPreferences()),
                    component.buildPreferences()
                )
            }

            // Dependencies are built into locals first, in the order written, so these parent
            // buildPreferences() calls run before anything the MainViewModel call reads.
            // MainViewModel is not imported because it lives in this same package.
            12 -> {
                val parentComponent = scope.parentComponent
                val weatherIconPrefs = AnimationsWeatherIconPreferences(parentComponent.buildPreferences())
                val rainMapPrefs = AnimationsRainMapPreferences(parentComponent.buildPreferences())
                val updateWelcomeOnboardingAppStats =
                    UpdateWelcomeOnboardingAppStats(parentComponent.buildPreferences())
                // The push tags are computed from two LocationRefHolders, each with its own
                // component repository call, plus the component preferences. FeatureToggles is
                // given an empty set.
                val getWeatherWarningPushTags = GetWeatherWarningPushTags(
                    LocationRefHolder(component.buildLocationRepository()),
                    LocationRefHolder(component.buildLocationRepository()),
                    component.buildPreferences(),
                    FeatureToggles(emptySet())
                )
                // The Airship instance and a fresh PushLocationPlaceholder are combined into the
                // PushTagUpdater that is passed below.
                val airship = component.airshipProvider.get()
                val placeholder = PushLocationPlaceholder()
                // The file object is created but not used further.
                File(component.appStore.appContext.filesDir, "location_push.log")
                // The app context is passed directly, alongside consent, login, push permission
                // and common preferences, all taken from the app-wide component.
                MainViewModel(
                    weatherIconPrefs,
                    rainMapPrefs,
                    updateWelcomeOnboardingAppStats,
                    getWeatherWarningPushTags,
                    PushTagUpdater(airship, placeholder),
                    component.consentManagerProvider.get(),
                    component.buildAppConfig(),
                    component.networkMonitorProvider.get(),
                    component.appStore.appContext,
                    component.commonPreferencesRepositoryProvider.get(),
                    component.loginWithBrowserProvider.get(),
                    scope.createLogOpenLinkEvent(),
                    component.pushPermissionProvider.get(),
                )
            }

            // Like index 0, this pulls most of its services from the app-wide component. It also
            // adds the current-location provider, location events, the location repository and
            // animations in their fixed positions.
            13 -> MapViewModel(
                scope.owner,
                component.buildAppConfig(),
                component.networkMonitorProvider.get(),
                component.buildAppInfo(),
                component.networkClientProvider.get(),
                component.videoPlayerProvider.get(),
                component.currentLocationProviderProvider.get(),
                component.locationEventsProvider.get(),
                component.buildAutoReloadTimeout(),
                Clock.systemDefaultZone(),
                component.logoutProvider.get(),
                component.buildAuthCredentials(),
                component.openProfileProvider.get(),
                component.syncAccessTokensProvider.get(),
                component.videoPlaybackSettingsManagerProvider.get(),
                component.buildLocationRepository(),
                component.buildAnimations(),
                component.buildAppConfig(),
                component.buildSrfEnvironment(),
                scope.createLogOpenLinkEvent(),
            )

            // The rain layers are built first, so scope.createMapUseCase() runs before
            // parentComponent is read. The clock passed later to MapsViewModel comes from a
            // separate Clock.systemDefaultZone() call.
            14 -> {
                val getCurrentRainLayers15 = GetCurrentRainLayers(scope.createMapUseCase(), Clock.systemDefaultZone())
                val parentComponent = scope.parentComponent
                MapsViewModel(
                    getCurrentRainLayers15,
                    component.buildAnimations(),
                    MapTeaserConfig(
                        parentComponent.buildAppConfig(),
                        "https://" + parentComponent.buildAppConfig().cmsHost,
                        parentComponent.networkClientProvider.get()
                    ),
                    component.networkMonitorProvider.get(),
                    Clock.systemDefaultZone(),
                    component.buildAppConfig(),
                    BitmapPreloader(parentComponent.appStore.appContext),
                    component.buildAutoReloadTimeout(),
                    component.networkClientProvider.get(),
                    component.buildLocationRepository()
                )
            }

            // Dependencies that MoreViewModel uses are fetched into locals first, so these
            // provider calls happen before the settings section is set up.
            15 -> {
                val networkMonitor = component.networkMonitorProvider.get()
                val commonPreferencesRepository = component.commonPreferencesRepositoryProvider.get()
                val autoReloadTimeout = component.buildAutoReloadTimeout()
                // This setter writes through the parent's common-preferences repository. The
                // repository passed as the second argument comes from the app-wide component
                // instead.
                val setDevAutoReloadTimeout =
                    SetDevAutoReloadTimeout(scope.parentComponent.commonPreferencesRepositoryProvider.get())
                // These results are not used.
                component.meteoDatabaseProvider.get()
                SetSrfEnvironment(component.commonPreferencesRepositoryProvider.get())
                component.coroutineScopeProvider.get()
                // A new Reporter is passed in the about-info position.
                val aboutInfoProvider = Reporter()
                val uiModeConfig = UiModeConfig()
                val settingsSection = SettingsSection()
                // The section is fully configured before the constructor receives it, so the view
                // model never sees the section without its mode, entry and list set.
                settingsSection.uiModeConfig = uiModeConfig
                settingsSection.entry = SettingsEntry.AppInfo
                // filter keeps the declaration order of SettingsEntry.entries and keeps only
                // entries in the About category. If none match, the list is empty rather than
                // null.
                settingsSection.list = SettingsEntry.entries.filter {
                    it.category == SettingsCategory.About
                }
                MoreViewModel(
                    networkMonitor,
                    commonPreferencesRepository,
                    autoReloadTimeout,
                    setDevAutoReloadTimeout,
                    aboutInfoProvider,
                    settingsSection,
                    component.trackingDataProviderProvider.get(),
                    component.buildAppConfig()
                )
            }

            // Reads parentComponent once. GetPushWeatherLocation is built from the parent's
            // location repository and preferences.
            16 -> {
                val parentComponent = scope.parentComponent
                // scope.owner comes first, and a new push view model is requested from the scope
                // on each construction.
                PushLocationSettingsViewModel(
                    scope.owner,
                    GetPushWeatherLocation(
                        parentComponent.buildLocationRepository(),
                        parentComponent.buildPreferences()
                    ),
                    scope.createPushViewModel(),
                    component.locationEventsProvider.get()
                )
            }

            // Apart from the FeatureToggles built from an empty set, every dependency comes from
            // the app-wide component.
            17 -> PushSettingsViewModel(
                component.networkMonitorProvider.get(),
                LocationRefHolder(component.buildLocationRepository()),
                FeatureToggles(emptySet()),
                component.buildPreferences()
            )

            // Only the bitmap preloader reaches through the scope, to the parent's app context.
            // Everything else comes from the component or from scope.createMapUseCase().
            18 -> RainMapViewModel(
                component.networkMonitorProvider.get(),
                component.buildLocationRepository(),
                component.buildAnimations(),
                scope.createMapUseCase(),
                BitmapPreloader(scope.parentComponent.appStore.appContext),
                component.locationEventsProvider.get(),
                component.buildAppConfig()
            )

            // The network monitor is fetched before parentComponent is read.
            19 -> {
                val networkMonitor = component.networkMonitorProvider.get()
                val parentComponent = scope.parentComponent
                // FavoritesLocationHolder and FavoritesStore each appear twice, and each instance
                // triggers its own parent buildLocationRepository() call. AddLocationInfo combines
                // another repository with the parent's coroutine scope, location events and a
                // preferences snapshot.
                SearchViewModel(
                    networkMonitor,
                    FavoritesLocationHolder(parentComponent.buildLocationRepository()),
                    FavoritesLocationHolder(parentComponent.buildLocationRepository()),
                    AddLocationInfo(
                        parentComponent.buildLocationRepository(),
                        parentComponent.coroutineScopeProvider.get(),
                        parentComponent.locationEventsProvider.get(),
                        AnimationsPreferencesSnapshot(parentComponent.buildPreferences())
                    ),
                    FavoritesStore(parentComponent.buildLocationRepository()),
                    FavoritesStore(parentComponent.buildLocationRepository()),
                    Clock.systemDefaultZone()
                )
            }

            // The forecast repository is built inline from the parent's article API and network
            // client. The network monitor and app config come from the app-wide component.
            20 -> WeatherForecastViewModel(
                component.networkMonitorProvider.get(),
                component.buildAppConfig(),
                MeteoWeatherForecastRepository(
                    scope.parentComponent.articleApiProvider.get(),
                    scope.parentComponent.networkClientProvider.get()
                )
            )

            else -> throw AssertionError(index)
        }
    }
}
