/*
 * Wires the app's object graph using Dagger. Four module instances become a set of providers,
 * which then hand out shared services, fresh presenters and field injection for activities,
 * fragments, widgets and other objects the framework creates. Builder.build fills in defaults for
 * the optional modules and calls the private constructor, which runs initialize once to link every
 * provider field to the providers it needs. Nothing is built at that point: an object is created
 * the first time a provider's get() is called, and most providers are wrapped so they keep that
 * first instance for the life of the component. The inject overloads and getters only read these
 * fields, so they all see the same cached services.
 */
package ch.srf.meteo.di;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;

import ch.srf.meteo.App;
import ch.srf.meteo.App_MembersInjector;
import ch.srf.meteo.activities.BaseActivity;
import ch.srf.meteo.activities.BaseActivity_MembersInjector;
import ch.srf.meteo.activities.ForecastMapActivity;
import ch.srf.meteo.activities.ForecastMapActivity_MembersInjector;
import ch.srf.meteo.activities.Home;
import ch.srf.meteo.activities.Home_MembersInjector;
import ch.srf.meteo.activities.LocalForecastActivity;
import ch.srf.meteo.activities.LocalForecastActivity_MembersInjector;
import ch.srf.meteo.activities.SplashActivity;
import ch.srf.meteo.activities.SplashActivity_MembersInjector;
import ch.srf.meteo.activities.VideoActivity;
import ch.srf.meteo.activities.VideoActivity_MembersInjector;
import ch.srf.meteo.activities.widgetconfiguration.BaseWidgetConfigureActivity;
import ch.srf.meteo.activities.widgetconfiguration.BaseWidgetConfigureActivity_MembersInjector;
import ch.srf.meteo.adapter.DrawerAdapter;
import ch.srf.meteo.adapter.DrawerAdapter_MembersInjector;
import ch.srf.meteo.data.AssetHelper;
import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.data.DataManager_MembersInjector;
import ch.srf.meteo.data.local.UserSettings;
import ch.srf.meteo.data.location.SearchRepository;
import ch.srf.meteo.data.location.StaticWeatherLocationsRepository;
import ch.srf.meteo.data.location.StaticWeatherLocationsRepository_Factory;
import ch.srf.meteo.data.location.WeatherLocationRepository;
import ch.srf.meteo.data.remote.SrfCdnRepository;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.data.remote.TrackingRepository;
import ch.srf.meteo.data.remote.okhttp.ConnectionPoolCleaner;
import ch.srf.meteo.data.remote.okhttp.ConnectionPoolCleaner_Factory;
import ch.srf.meteo.data.remote.rest.SrfCdnAPI;
import ch.srf.meteo.data.remote.rest.SrfWeatherAPI;
import ch.srf.meteo.data.remote.rest.TrackingApi;
import ch.srf.meteo.fragments.BaseMapFragment;
import ch.srf.meteo.fragments.BaseMapFragment_MembersInjector;
import ch.srf.meteo.fragments.FavoritesGridFragment;
import ch.srf.meteo.fragments.FavoritesGridFragment_MembersInjector;
import ch.srf.meteo.fragments.ForecastMapFragment;
import ch.srf.meteo.fragments.ForecastMapFragment_MembersInjector;
import ch.srf.meteo.fragments.LocalForecastFragment;
import ch.srf.meteo.fragments.LocalForecastFragment_MembersInjector;
import ch.srf.meteo.fragments.PushDialogFragment;
import ch.srf.meteo.fragments.PushDialogFragment_MembersInjector;
import ch.srf.meteo.fragments.RadarMapFragment;
import ch.srf.meteo.fragments.RadarMapFragment_MembersInjector;
import ch.srf.meteo.fragments.SearchFragment;
import ch.srf.meteo.fragments.SearchFragment_MembersInjector;
import ch.srf.meteo.fragments.SearchQuickLinksFragment;
import ch.srf.meteo.fragments.SearchQuickLinksFragment_MembersInjector;
import ch.srf.meteo.location.LocalAlarmRegionManager;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.manager.ActualWorkerFactory;
import ch.srf.meteo.manager.UpdateLocalAlarmRegionWorker;
import ch.srf.meteo.manager.UpdateLocalAlarmRegionWorker_Factory_Factory;
import ch.srf.meteo.manager.WorkManagerModule_Companion_ProvidesWorkerFactoryFactory;
import ch.srf.meteo.map.SRFUrlTileProvider;
import ch.srf.meteo.map.SRFUrlTileProvider_MembersInjector;
import ch.srf.meteo.onboarding.LocationOnBoarding;
import ch.srf.meteo.onboarding.OnBoardingManager;
import ch.srf.meteo.onboarding.OnBoardingPrefs;
import ch.srf.meteo.persistent.ForecastDataSource;
import ch.srf.meteo.persistent.LocationWidgetDataSource;
import ch.srf.meteo.persistent.PersistentDataBase;
import ch.srf.meteo.persistent.RecentSearchDao;
import ch.srf.meteo.persistent.migration.SearchWeatherLocationMigrationExecutor;
import ch.srf.meteo.push.PushNotificationManager;
import ch.srf.meteo.sql.DataBase;
import ch.srf.meteo.survey.SurveyBottomSheetDialogFragment;
import ch.srf.meteo.survey.SurveyBottomSheetDialogFragment_MembersInjector;
import ch.srf.meteo.survey.SurveyManager;
import ch.srf.meteo.tracking.Analytics;
import ch.srf.meteo.ui.aboutus.AboutUsFragment;
import ch.srf.meteo.ui.aboutus.AboutUsFragment_MembersInjector;
import ch.srf.meteo.ui.aboutus.AboutUsPresenter;
import ch.srf.meteo.ui.home.HomeFragment;
import ch.srf.meteo.ui.home.HomeFragment_MembersInjector;
import ch.srf.meteo.ui.home.HomePresenter;
import ch.srf.meteo.ui.home.WeatherViewPagerListener;
import ch.srf.meteo.ui.home.WeatherViewPagerListener_MembersInjector;
import ch.srf.meteo.ui.home.dialog.BackgroundLocationDialogFragment;
import ch.srf.meteo.ui.home.dialog.BackgroundLocationDialogFragment_MembersInjector;
import ch.srf.meteo.ui.home.dialog.LocalPushDialogFragment;
import ch.srf.meteo.ui.home.dialog.LocalPushDialogFragment_MembersInjector;
import ch.srf.meteo.ui.settings.SettingsFragment;
import ch.srf.meteo.ui.settings.SettingsFragment_MembersInjector;
import ch.srf.meteo.ui.settings.SettingsPresenter;
import ch.srf.meteo.ui.warningcenter.WarningCenterActivity;
import ch.srf.meteo.ui.warningcenter.WarningCenterActivity_MembersInjector;
import ch.srf.meteo.ui.warningcenter.WarningCenterPresenter;
import ch.srf.meteo.ui.weatherpage.WeatherPageFragment;
import ch.srf.meteo.ui.weatherpage.WeatherPageFragment_MembersInjector;
import ch.srf.meteo.ui.weatherpage.WeatherPagePresenter;
import ch.srf.meteo.ui.weatherpage.geolocation.GeoLocationPresenter;
import ch.srf.meteo.ui.weatherpage.geolocation.GeolocationPageFragment;
import ch.srf.meteo.ui.weatherpage.geolocation.GeolocationPageFragment_MembersInjector;
import ch.srf.meteo.util.AppLifecycleObserver;
import ch.srf.meteo.util.Prefs;
import ch.srf.meteo.util.WeatherIconUtil;
import ch.srf.meteo.widget.homescreen.BaseGridWidgetProvider;
import ch.srf.meteo.widget.homescreen.BaseGridWidgetProvider_MembersInjector;
import ch.srf.meteo.widget.homescreen.RadarWidgetProvider;
import ch.srf.meteo.widget.homescreen.RadarWidgetProvider_MembersInjector;
import ch.srf.meteo.widget.homescreen.WidgetRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements AppComponent by holding one Provider per binding. The class-wide rawtypes and
 * unchecked suppressions cover the raw Provider cast used when the worker factory map is built.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
    // Root of the graph. Many later providers take this provider as an input, and because it is
    // cached, every consumer receives the same Context object from AppModule.
    private Provider<Context> provideContextProvider;

    private Provider<Cache> provideOkHttpCacheProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<SrfWeatherAPI> providesSrfWeatherAPIProvider;

    private Provider<PersistentDataBase> providePerisistentDataBaseProvider;

    private Provider<SrfWeatherRepository> providesSrfWeatherRepositoryProvider;

    private Provider<Prefs> providesPrefsProvider;

    private Provider<UserSettings> providesUserSettingsProvider;

    private Provider<NotificationManagerCompat> provideNotificationManagerCompatProvider;

    private Provider<PushNotificationManager> providePushNotificationManagerProvider;

    private Provider<DataManager> providesDataManagerProvider;

    private Provider<LocationUtil> providesLocationUtilProvider;

    private Provider<LocalAlarmRegionManager> provideCurrentAlarmRegionManagerProvider;

    private Provider<LocationOnBoarding> provideLocationOnboardingProvider;

    private Provider<DataBase> providesDataBaseProvider;

    private Provider<SearchWeatherLocationMigrationExecutor> providesSearchWeatherLocationMigrationExecutorProvider;

    private Provider<AppLifecycleObserver> provideAppLifeCycleObserverProvider;

    private Provider<SurveyManager> provideSurveyManagerProvider;

    private Provider<OnBoardingPrefs> providesOnBoardingPrefsProvider;

    private Provider<OnBoardingManager> provideOnBoardingManagerProvider;

    private Provider<AssetHelper> provideAssetHelperProvider;

    private Provider<StaticWeatherLocationsRepository> staticWeatherLocationsRepositoryProvider;

    private Provider<SrfCdnAPI> providesSrfCdnAPIProvider;

    private Provider<LocationWidgetDataSource> provideLocationWidgetDataSourceProvider;

    private Provider<WeatherIconUtil> provideWeatherIconUtilProvider;

    private Provider<ConnectionPoolCleaner> connectionPoolCleanerProvider;

    private Provider<ForecastDataSource> provideForecastDataSourceProvider;

    private Provider<RecentSearchDao> provideRecentSearchDaoProvider;

    private Provider<WidgetRepository> provideWidgetRepositoryProvider;

    private Provider<TrackingRepository> providesTrackingRepositoryProvider;

    private Provider<TrackingApi> providesTrackingApiProvider;

    private Provider<Analytics> provideAnalyticsProvider;

    // Provider for UpdateLocalAlarmRegionWorker's nested Factory type. It is the single value in
    // the map that getWorkerFactory passes on.
    private Provider<UpdateLocalAlarmRegionWorker.Factory> factoryProvider;

    // Private so that only Builder creates components. By the time the modules arrive, build has
    // either checked each one for null (appModule) or replaced it with a default, so none of them
    // is null here.
    private DaggerAppComponent(AppModule appModuleParam, RestModule restModuleParam,
            PersistentModule persistentModuleParam, AnalyticsModule analyticsModuleParam) {

        initialize(appModuleParam, restModuleParam, persistentModuleParam, analyticsModuleParam);

    }

    // Callers must set at least appModule on the returned Builder before calling build.
    public static Builder builder() {
        return new Builder();
    }

    // Builds a new SrfCdnRepository on every call instead of caching one. The Prefs and SrfCdnAPI
    // it wraps come from cached providers, so every such repository shares those two objects. For
    // example, injecting two RadarMapFragment instances yields two repositories that wrap one
    // SrfCdnAPI.
    private SrfCdnRepository srfCdnRepository() {
        return new SrfCdnRepository(providesPrefsProvider.get(), providesSrfCdnAPIProvider.get());
    }

    // Creates a new SearchRepository per call, always over the one cached RecentSearchDao. The
    // repository objects differ between consumers, but the DAO behind them is shared.
    private SearchRepository searchRepository() {
        return new SearchRepository(provideRecentSearchDaoProvider.get());
    }

    // Composes a new WeatherLocationRepository from a freshly built SearchRepository plus three
    // cached services, so each call allocates two objects. The search repository inside it is a
    // different instance from one obtained through a separate searchRepository() call, though both
    // use the same DAO.
    private WeatherLocationRepository weatherLocationRepository() {
        return new WeatherLocationRepository(searchRepository(), providesSrfWeatherRepositoryProvider.get(), providesSrfWeatherAPIProvider.get(), providesPrefsProvider.get());
    }

    // Not cached: each WarningCenterActivity injection receives its own presenter over the shared
    // weather repository.
    private WarningCenterPresenter warningCenterPresenter() {
        return new WarningCenterPresenter(providesSrfWeatherRepositoryProvider.get());
    }

    // Not cached: each SettingsFragment injection receives its own presenter over the shared
    // weather repository.
    private SettingsPresenter settingsPresenter() {
        return new SettingsPresenter(providesSrfWeatherRepositoryProvider.get());
    }

    // Builds the worker lookup table for the WorkerFactory: an immutable single-entry map keyed by
    // UpdateLocalAlarmRegionWorker.class. The raw Provider cast is needed because Java generics do
    // not accept Provider<UpdateLocalAlarmRegionWorker.Factory> where a Provider of the wildcard
    // ActualWorkerFactory type is declared.
    private Map<Class<? extends ListenableWorker>, Provider<ActualWorkerFactory<? extends ListenableWorker>>> mapOfClassOfAndProviderOfActualWorkerFactoryOf(
        ) {
        return Collections.<Class<? extends ListenableWorker>, Provider<ActualWorkerFactory<? extends ListenableWorker>>>singletonMap(UpdateLocalAlarmRegionWorker.class, (Provider) factoryProvider);
    }

    // Assigns every provider field in dependency order. Each create call captures the Provider
    // objects passed to it, so every provider must already be assigned before it appears as an
    // argument; otherwise the factory would capture null. That is why the order differs from the
    // field declarations. For example, providesPrefsProvider is set second because the OkHttp
    // client, the weather repository and several others take it. No service object is built here;
    // construction waits for the first get().
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
            final RestModule restModuleParam,
            final PersistentModule persistentModuleParam,
            final AnalyticsModule analyticsModuleParam) {
        // DoubleCheck.provider memoizes: the first get() runs the module method, and later calls
        // return that same instance. This makes each wrapped binding a single instance per
        // component.
        this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
        this.providesPrefsProvider = DoubleCheck.provider(AppModule_ProvidesPrefsFactory.create(appModuleParam, provideContextProvider));
        // The HTTP stack is layered: cache, then client (which also takes Context and Prefs), then
        // Retrofit, then the API interfaces. Example: the first
        // providesSrfWeatherAPIProvider.get() goes through Retrofit, the client, Context, Prefs
        // and the cache, creating each once. A later providesSrfCdnAPIProvider.get() reuses that
        // same Retrofit.
        this.provideOkHttpCacheProvider = DoubleCheck.provider(RestModule_ProvideOkHttpCacheFactory.create(restModuleParam, provideContextProvider));
        this.provideOkHttpClientProvider = DoubleCheck.provider(RestModule_ProvideOkHttpClientFactory.create(restModuleParam, provideContextProvider, providesPrefsProvider, provideOkHttpCacheProvider));
        this.provideRetrofitProvider = DoubleCheck.provider(RestModule_ProvideRetrofitFactory.create(restModuleParam, provideOkHttpClientProvider));
        this.providesSrfWeatherAPIProvider = DoubleCheck.provider(RestModule_ProvidesSrfWeatherAPIFactory.create(restModuleParam, provideRetrofitProvider));
        // One cached persistent database feeds the weather repository and the widget data source,
        // forecast data source and recent search DAO assigned further down.
        this.providePerisistentDataBaseProvider = DoubleCheck.provider(PersistentModule_ProvidePerisistentDataBaseFactory.create(persistentModuleParam, provideContextProvider));
        // Must come after Prefs, the weather API and the persistent database, whose providers it
        // captures. The resulting cached repository is handed to many of the inject methods and
        // getters below.
        this.providesSrfWeatherRepositoryProvider = DoubleCheck.provider(RestModule_ProvidesSrfWeatherRepositoryFactory.create(restModuleParam, providesPrefsProvider, providesSrfWeatherAPIProvider, providePerisistentDataBaseProvider));
        this.providesUserSettingsProvider = DoubleCheck.provider(AppModule_ProvidesUserSettingsFactory.create(appModuleParam));
        // Not wrapped in DoubleCheck, unlike its neighbours, so each get() asks AppModule for a
        // new NotificationManagerCompat. Its only consumer in this class is the push notification
        // manager's factory.
        this.provideNotificationManagerCompatProvider = AppModule_ProvideNotificationManagerCompatFactory.create(appModuleParam, provideContextProvider);
        // Captures the weather repository, user settings and notification manager providers, so it
        // has to follow all three.
        this.providePushNotificationManagerProvider = DoubleCheck.provider(AppModule_ProvidePushNotificationManagerFactory.create(appModuleParam, providesSrfWeatherRepositoryProvider, providesUserSettingsProvider, provideNotificationManagerCompatProvider));
        this.providesDataManagerProvider = DoubleCheck.provider(AppModule_ProvidesDataManagerFactory.create(appModuleParam, provideContextProvider));
        this.providesLocationUtilProvider = DoubleCheck.provider(AppModule_ProvidesLocationUtilFactory.create(appModuleParam));
        // The alarm region manager precedes location onboarding because the onboarding factory
        // takes it as an input, together with LocationUtil, UserSettings and Prefs.
        this.provideCurrentAlarmRegionManagerProvider = DoubleCheck.provider(AppModule_ProvideCurrentAlarmRegionManagerFactory.create(appModuleParam, provideContextProvider, providesLocationUtilProvider, providesUserSettingsProvider));
        this.provideLocationOnboardingProvider = DoubleCheck.provider(AppModule_ProvideLocationOnboardingFactory.create(appModuleParam, provideContextProvider, providesLocationUtilProvider, provideCurrentAlarmRegionManagerProvider, providesUserSettingsProvider, providesPrefsProvider));
        // This DataBase binding is separate from the persistent database above. Both are cached,
        // and they go to different consumers: this one to the migration executor, WidgetRepository
        // and the widget configure activity.
        this.providesDataBaseProvider = DoubleCheck.provider(AppModule_ProvidesDataBaseFactory.create(appModuleParam, provideContextProvider));
        // Depends on both the DataBase binding and the weather repository, so it is set after
        // both.
        this.providesSearchWeatherLocationMigrationExecutorProvider = DoubleCheck.provider(PersistentModule_ProvidesSearchWeatherLocationMigrationExecutorFactory.create(persistentModuleParam, providesDataBaseProvider, providesSrfWeatherRepositoryProvider));
        this.provideAppLifeCycleObserverProvider = DoubleCheck.provider(AppModule_ProvideAppLifeCycleObserverFactory.create(appModuleParam));
        this.provideSurveyManagerProvider = DoubleCheck.provider(AppModule_ProvideSurveyManagerFactory.create(appModuleParam, provideContextProvider, providesPrefsProvider));
        this.providesOnBoardingPrefsProvider = DoubleCheck.provider(AppModule_ProvidesOnBoardingPrefsFactory.create(appModuleParam, provideContextProvider));
        // OnBoardingManager takes the push manager provider, so it must stay after
        // providePushNotificationManagerProvider.
        this.provideOnBoardingManagerProvider = DoubleCheck.provider(AppModule_ProvideOnBoardingManagerFactory.create(appModuleParam, providesOnBoardingPrefsProvider, providesPrefsProvider, providePushNotificationManagerProvider));
        // Not cached, so each get() calls AppModule again. Its only consumer here is the
        // StaticWeatherLocationsRepository, which is itself cached.
        this.provideAssetHelperProvider = AppModule_ProvideAssetHelperFactory.create(appModuleParam);
        this.staticWeatherLocationsRepositoryProvider = DoubleCheck.provider(StaticWeatherLocationsRepository_Factory.create(provideAssetHelperProvider));
        this.providesSrfCdnAPIProvider = DoubleCheck.provider(RestModule_ProvidesSrfCdnAPIFactory.create(restModuleParam, provideRetrofitProvider));
        // These three persistence bindings each wrap the same cached persistent database and are
        // cached themselves.
        this.provideLocationWidgetDataSourceProvider = DoubleCheck.provider(PersistentModule_ProvideLocationWidgetDataSourceFactory.create(persistentModuleParam, providePerisistentDataBaseProvider));
        this.provideWeatherIconUtilProvider = DoubleCheck.provider(AppModule_ProvideWeatherIconUtilFactory.create(appModuleParam, provideContextProvider));
        this.provideForecastDataSourceProvider = DoubleCheck.provider(PersistentModule_ProvideForecastDataSourceFactory.create(persistentModuleParam, providePerisistentDataBaseProvider));
        this.provideRecentSearchDaoProvider = DoubleCheck.provider(PersistentModule_ProvideRecentSearchDaoFactory.create(persistentModuleParam, providePerisistentDataBaseProvider));
        // Not cached: each get() builds a new ConnectionPoolCleaner over the one cached
        // OkHttpClient. WidgetRepository is its only consumer here.
        this.connectionPoolCleanerProvider = ConnectionPoolCleaner_Factory.create(provideOkHttpClientProvider);
        // Captures seven providers, including the connection cleaner just above and both
        // database-backed data sources, so it must come after all of them.
        this.provideWidgetRepositoryProvider = DoubleCheck.provider(AppModule_ProvideWidgetRepositoryFactory.create(appModuleParam, providesLocationUtilProvider, providesSrfWeatherRepositoryProvider, provideLocationWidgetDataSourceProvider, provideForecastDataSourceProvider, providesPrefsProvider, providesDataBaseProvider, connectionPoolCleanerProvider));
        // The tracking API comes before the tracking repository, and that repository before
        // Analytics. For the first two this is the reverse of the field declaration order.
        this.providesTrackingApiProvider = DoubleCheck.provider(RestModule_ProvidesTrackingApiFactory.create(restModuleParam, provideRetrofitProvider));
        this.providesTrackingRepositoryProvider = DoubleCheck.provider(RestModule_ProvidesTrackingRepositoryFactory.create(restModuleParam, providesTrackingApiProvider));
        this.provideAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsFactory.create(analyticsModuleParam, providesTrackingRepositoryProvider));
        // Not cached, so each get() yields a new UpdateLocalAlarmRegionWorker.Factory. Its four
        // inputs are the cached LocationUtil, UserSettings, weather repository and push manager.
        this.factoryProvider = UpdateLocalAlarmRegionWorker_Factory_Factory.create(providesLocationUtilProvider, providesUserSettingsProvider, providesSrfWeatherRepositoryProvider, providePushNotificationManagerProvider);
    }

    // Each inject overload forwards to a private injectX method. Java chooses the overload by the
    // argument's static type, so a subclass passed as its base type, such as a RadarMapFragment
    // typed as BaseMapFragment, gets only the base-class fields.
    @Override
    public void inject(Home home) {
        injectHome(home);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
        injectHomeFragment(homeFragment);
    }

    // Fills the three BaseMapFragment fields plus the radar fragment's own CDN repository.
    @Override
    public void inject(RadarMapFragment radarMapFragment) {
        injectRadarMapFragment(radarMapFragment);
    }

    // The widget provider gets both the shared services and a newly built CDN repository.
    @Override
    public void inject(RadarWidgetProvider radarWidgetProvider) {
        injectRadarWidgetProvider(radarWidgetProvider);
    }

    @Override
    public void inject(WeatherPageFragment weatherPageFragment) {
        injectWeatherPageFragment(weatherPageFragment);
    }

    @Override
    public void inject(WeatherViewPagerListener weatherViewPagerListener) {
        injectWeatherViewPagerListener(weatherViewPagerListener);
    }

    // Resolves nine fields, two of them newly built per call.
    @Override
    public void inject(LocalForecastFragment localForecastFragment) {
        injectLocalForecastFragment(localForecastFragment);
    }

    @Override
    public void inject(SearchQuickLinksFragment searchQuickLinksFragment) {
        injectSearchQuickLinksFragment(searchQuickLinksFragment);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
        injectSearchFragment(searchFragment);
    }

    @Override
    public void inject(FavoritesGridFragment favoritesGridFragment) {
        injectFavoritesGridFragment(favoritesGridFragment);
    }

    @Override
    public void inject(SurveyBottomSheetDialogFragment surveyBottomSheetDialogFragment) {
        injectSurveyBottomSheetDialogFragment(surveyBottomSheetDialogFragment);
    }

    // App shares its cached push manager and lifecycle observer with Home, since both come from
    // the same providers.
    @Override
    public void inject(App app) {
        injectApp(app);
    }

    @Override
    public void inject(DrawerAdapter drawerAdapter) {
        injectDrawerAdapter(drawerAdapter);
    }

    @Override
    public void inject(ForecastMapActivity forecastMapActivity) {
        injectForecastMapActivity(forecastMapActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(AboutUsFragment aboutUsFragment) {
        injectAboutUsFragment(aboutUsFragment);
    }

    @Override
    public void inject(ForecastMapFragment forecastMapFragment) {
        injectForecastMapFragment(forecastMapFragment);
    }

    @Override
    public void inject(LocalForecastActivity localForecastActivity) {
        injectLocalForecastActivity(localForecastActivity);
    }

    @Override
    public void inject(WarningCenterActivity warningCenterActivity) {
        injectWarningCenterActivity(warningCenterActivity);
    }

    // Sets only the three base-class fields; RadarMapFragment and ForecastMapFragment have their
    // own overloads that also set their subclass fields.
    @Override
    public void inject(BaseMapFragment baseMapFragment) {
        injectBaseMapFragment(baseMapFragment);
    }

    // Sets only mPrefs, which every BaseActivity subclass injector in this class also sets first.
    @Override
    public void inject(BaseActivity baseActivity) {
        injectBaseActivity(baseActivity);
    }

    // DataManager is also returned by getDataManager; this overload sets mPrefs on whatever
    // instance is passed, which may be that cached one.
    @Override
    public void inject(DataManager dataManager) {
        injectDataManager(dataManager);
    }

    @Override
    public void inject(BaseWidgetConfigureActivity baseWidgetConfigureActivity) {
        injectBaseWidgetConfigureActivity(baseWidgetConfigureActivity);
    }

    @Override
    public void inject(GeolocationPageFragment geolocationPageFragment) {
        injectGeolocationPageFragment(geolocationPageFragment);
    }

    @Override
    public void inject(BaseGridWidgetProvider baseGridWidgetProvider) {
        injectBaseGridWidgetProvider(baseGridWidgetProvider);
    }

    @Override
    public void inject(VideoActivity videoActivity) {
        injectVideoActivity(videoActivity);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
        injectSettingsFragment(settingsFragment);
    }

    // Receives the same OkHttpClient instance that backs Retrofit.
    @Override
    public void inject(SRFUrlTileProvider sRFUrlTileProvider) {
        injectSRFUrlTileProvider(sRFUrlTileProvider);
    }

    @Override
    public void inject(PushDialogFragment pushDialogFragment) {
        injectPushDialogFragment(pushDialogFragment);
    }

    @Override
    public void inject(LocalPushDialogFragment localPushDialogFragment) {
        injectLocalPushDialogFragment(localPushDialogFragment);
    }

    @Override
    public void inject(BackgroundLocationDialogFragment backgroundLocationDialogFragment) {
        injectBackgroundLocationDialogFragment(backgroundLocationDialogFragment);
    }

    // Returns a new presenter on every call. Example: two calls give two HomePresenter objects
    // that share Prefs, the weather repository and OnBoardingManager, but each holds its own
    // SrfCdnRepository.
    @Override
    public HomePresenter getHomePresenter() {
        return new HomePresenter(providesPrefsProvider.get(), srfCdnRepository(), providesSrfWeatherRepositoryProvider.get(), provideOnBoardingManagerProvider.get());
    }

    // New presenter per call, over the cached weather repository and DataManager.
    @Override
    public WeatherPagePresenter getWeatherPagePresenter() {
        return new WeatherPagePresenter(providesSrfWeatherRepositoryProvider.get(), providesDataManagerProvider.get());
    }

    // New presenter per call. The Context is the single cached AppModule context.
    @Override
    public GeoLocationPresenter getGeoLocationPresenter() {
        return new GeoLocationPresenter(provideContextProvider.get(), providesLocationUtilProvider.get());
    }

    // Unlike the presenter getters, this and the next several getters return cached instances, so
    // repeated calls give the same object.
    @Override
    public DataManager getDataManager() {
        return providesDataManagerProvider.get();
    }

    @Override
    public WeatherIconUtil getWeatherIconUtil() {
        return provideWeatherIconUtilProvider.get();
    }

    @Override
    public Prefs getPrefs() {
        return providesPrefsProvider.get();
    }

    // New presenter per call over two shared services.
    @Override
    public AboutUsPresenter getAboutUsPresenter() {
        return new AboutUsPresenter(providesSrfWeatherRepositoryProvider.get(), providesPrefsProvider.get());
    }

    @Override
    public SrfWeatherRepository getSrfWeatherRepository() {
        return providesSrfWeatherRepositoryProvider.get();
    }

    @Override
    public WidgetRepository getWidgetRepository() {
        return provideWidgetRepositoryProvider.get();
    }

    @Override
    public Analytics getAnalytics() {
        return provideAnalyticsProvider.get();
    }

    @Override
    public LocationUtil getLocationUtil() {
        return providesLocationUtilProvider.get();
    }

    // Rebuilds the worker map each call and asks WorkManagerModule's static method for a
    // WorkerFactory, without caching the result here. Every map it builds points at the same
    // factoryProvider.
    @Override
    public WorkerFactory getWorkerFactory() {
        return WorkManagerModule_Companion_ProvidesWorkerFactoryFactory.providesWorkerFactory(mapOfClassOfAndProviderOfActualWorkerFactoryOf());
    }

    // Sets the BaseActivity field first, then Home's own fields. Every value comes from a cached
    // provider, so the first Home injection may construct the push manager, location onboarding,
    // migration executor and their inputs; later injections reuse them.
    private Home injectHome(Home instance) {
        BaseActivity_MembersInjector.injectMPrefs(instance, providesPrefsProvider.get());
        Home_MembersInjector.injectMPushNotificationManager(instance, providePushNotificationManagerProvider.get());
        Home_MembersInjector.injectMDataManager(instance, providesDataManagerProvider.get());
        Home_MembersInjector.injectMLocationOnBoarding(instance, provideLocationOnboardingProvider.get());
        Home_MembersInjector.injectMSearchWeatherLocationMigrationExecutor(instance, providesSearchWeatherLocationMigrationExecutorProvider.get());
        Home_MembersInjector.injectMAppLifecycleObserver(instance, provideAppLifeCycleObserverProvider.get());
        Home_MembersInjector.injectMLocationUtil(instance, providesLocationUtilProvider.get());
        Home_MembersInjector.injectSurveyManager(instance, provideSurveyManagerProvider.get());
        return instance;
    }

    // The OnBoardingManager given here was built from the same cached OnBoardingPrefs provider
    // that supplies the fragment's own mOnBoardingPrefs field.
    private HomeFragment injectHomeFragment(HomeFragment instance) {
        HomeFragment_MembersInjector.injectMPrefs(instance, providesPrefsProvider.get());
        HomeFragment_MembersInjector.injectMOnBoardingManager(instance, provideOnBoardingManagerProvider.get());
        HomeFragment_MembersInjector.injectMOnBoardingPrefs(instance, providesOnBoardingPrefsProvider.get());
        HomeFragment_MembersInjector.injectMLocationUtil(instance, providesLocationUtilProvider.get());
        return instance;
    }

    // Base-class fields first through BaseMapFragment's injector, then the subclass field. The
    // SrfCdnRepository is new for each fragment.
    private RadarMapFragment injectRadarMapFragment(RadarMapFragment instance) {
        BaseMapFragment_MembersInjector.injectMLocationUtil(instance, providesLocationUtilProvider.get());
        BaseMapFragment_MembersInjector.injectMPrefs(instance, providesPrefsProvider.get());
        BaseMapFragment_MembersInjector.injectMStaticWeatherLocationsRepository(instance, staticWeatherLocationsRepositoryProvider.get());
        RadarMapFragment_MembersInjector.injectMSrfCdnRepository(instance, srfCdnRepository());
        return instance;
    }

    // Four of the five fields are shared services. The SrfCdnRepository is built anew for each
    // injection.
    private RadarWidgetProvider injectRadarWidgetProvider(RadarWidgetProvider instance) {
        RadarWidgetProvider_MembersInjector.injectPrefs(instance, providesPrefsProvider.get());
        RadarWidgetProvider_MembersInjector.injectLocationUtil(instance, providesLocationUtilProvider.get());
        RadarWidgetProvider_MembersInjector.injectSrfWeatherRepository(instance, providesSrfWeatherRepositoryProvider.get());
        RadarWidgetProvider_MembersInjector.injectSrfCdnRepository(instance, srfCdnRepository());
        RadarWidgetProvider_MembersInjector.injectLocationWidgetDataSource(instance, provideLocationWidgetDataSourceProvider.get());
        return instance;
    }

    private WeatherPageFragment injectWeatherPageFragment(WeatherPageFragment instance) {
        WeatherPageFragment_MembersInjector.injectMWeatherIconUtil(instance, provideWeatherIconUtilProvider.get());
        return instance;
    }

    private WeatherViewPagerListener injectWeatherViewPagerListener(WeatherViewPagerListener instance) {
        WeatherViewPagerListener_MembersInjector.injectMOnBoardingPrefs(instance, providesOnBoardingPrefsProvider.get());
        return instance;
    }

    // Two values are built per call: the search repository, and the weather location repository,
    // which contains another new search repository. The remaining seven are shared cached
    // services.
    private LocalForecastFragment injectLocalForecastFragment(LocalForecastFragment instance) {
        LocalForecastFragment_MembersInjector.injectMOnBoardingManager(instance, provideOnBoardingManagerProvider.get());
        LocalForecastFragment_MembersInjector.injectMDataManager(instance, providesDataManagerProvider.get());
        LocalForecastFragment_MembersInjector.injectMForecastDataSource(instance, provideForecastDataSourceProvider.get());
        LocalForecastFragment_MembersInjector.injectMPrefs(instance, providesPrefsProvider.get());
        LocalForecastFragment_MembersInjector.injectMWeatherIconUtil(instance, provideWeatherIconUtilProvider.get());
        LocalForecastFragment_MembersInjector.injectMSearchRepository(instance, searchRepository());
        LocalForecastFragment_MembersInjector.injectMSrfWeatherRepository(instance, providesSrfWeatherRepositoryProvider.get());
        LocalForecastFragment_MembersInjector.injectMPushNotificationManager(instance, providePushNotificationManagerProvider.get());
        LocalForecastFragment_MembersInjector.injectMWeatherLocationRepository(instance, weatherLocationRepository());
        return instance;
    }

    // The search repository is new for this fragment, but it shares the cached RecentSearchDao
    // with SearchFragment's repository.
    private SearchQuickLinksFragment injectSearchQuickLinksFragment(
            SearchQuickLinksFragment instance) {
        SearchQuickLinksFragment_MembersInjector.injectMOnBoardingManager(instance, provideOnBoardingManagerProvider.get());
        SearchQuickLinksFragment_MembersInjector.injectMLocationUtil(instance, providesLocationUtilProvider.get());
        SearchQuickLinksFragment_MembersInjector.injectMWeatherRepository(instance, providesSrfWeatherRepositoryProvider.get());
        SearchQuickLinksFragment_MembersInjector.injectMPushNotificationManager(instance, providePushNotificationManagerProvider.get());
        SearchQuickLinksFragment_MembersInjector.injectMSearchRepository(instance, searchRepository());
        return instance;
    }

    // Same pattern as the quick-links fragment, plus the shared DataManager.
    private SearchFragment injectSearchFragment(SearchFragment instance) {
        SearchFragment_MembersInjector.injectMOnBoardingManager(instance, provideOnBoardingManagerProvider.get());
        SearchFragment_MembersInjector.injectMLocationUtil(instance, providesLocationUtilProvider.get());
        SearchFragment_MembersInjector.injectMDataManager(instance, providesDataManagerProvider.get());
        SearchFragment_MembersInjector.injectMWeatherRepository(instance, providesSrfWeatherRepositoryProvider.get());
        SearchFragment_MembersInjector.injectMPushNotificationManager(instance, providePushNotificationManagerProvider.get());
        SearchFragment_MembersInjector.injectMSearchRepository(instance, searchRepository());
        return instance;
    }

    // Three shared services, no per-call objects.
    private FavoritesGridFragment injectFavoritesGridFragment(FavoritesGridFragment instance) {
        FavoritesGridFragment_MembersInjector.injectMOnBoardingManager(instance, provideOnBoardingManagerProvider.get());
        FavoritesGridFragment_MembersInjector.injectMDataManager(instance, providesDataManagerProvider.get());
        FavoritesGridFragment_MembersInjector.injectMSrfWeatherRepository(instance, providesSrfWeatherRepositoryProvider.get());
        return instance;
    }

    private SurveyBottomSheetDialogFragment injectSurveyBottomSheetDialogFragment(
            SurveyBottomSheetDialogFragment instance) {
        SurveyBottomSheetDialogFragment_MembersInjector.injectSurveyManager(instance, provideSurveyManagerProvider.get());
        return instance;
    }

    private App injectApp(App instance) {
        App_MembersInjector.injectMOnBoardingPrefs(instance, providesOnBoardingPrefsProvider.get());
        App_MembersInjector.injectMWeatherRepository(instance, providesSrfWeatherRepositoryProvider.get());
        App_MembersInjector.injectMPushNotificationManager(instance, providePushNotificationManagerProvider.get());
        App_MembersInjector.injectMAppLifecycleObserver(instance, provideAppLifeCycleObserverProvider.get());
        return instance;
    }

    private DrawerAdapter injectDrawerAdapter(DrawerAdapter instance) {
        DrawerAdapter_MembersInjector.injectMDataManager(instance, providesDataManagerProvider.get());
        return instance;
    }

    // Only BaseActivity's mPrefs plus two fields of this activity. The static locations repository
    // is the same instance given to SplashActivity and the map fragments.
    private ForecastMapActivity injectForecastMapActivity(ForecastMapActivity instance) {
        BaseActivity_MembersInjector.injectMPrefs(instance, providesPrefsProvider.get());
        ForecastMapActivity_MembersInjector.injectMDataManager(instance, providesDataManagerProvider.get());
        ForecastMapActivity_MembersInjector.injectMStaticWeatherLocationsRepository(instance, staticWeatherLocationsRepositoryProvider.get());
        return instance;
    }

    // The LocalAlarmRegionManager injected here is the cached instance that SettingsFragment also
    // receives.
    private SplashActivity injectSplashActivity(SplashActivity instance) {
        SplashActivity_MembersInjector.injectMPrefs(instance, providesPrefsProvider.get());
        SplashActivity_MembersInjector.injectMStaticWeatherLocationsRepository(instance, staticWeatherLocationsRepositoryProvider.get());
        SplashActivity_MembersInjector.injectMLocalAlarmRegionManager(instance, provideCurrentAlarmRegionManagerProvider.get());
        return instance;
    }

    private AboutUsFragment injectAboutUsFragment(AboutUsFragment instance) {
        AboutUsFragment_MembersInjector.injectPrefs(instance, providesPrefsProvider.get());
        return instance;
    }

    // The same three base fields as BaseMapFragment, then subclass fields, including a new
    // WeatherLocationRepository per fragment.
    private ForecastMapFragment injectForecastMapFragment(ForecastMapFragment instance) {
        BaseMapFragment_MembersInjector.injectMLocationUtil(instance, providesLocationUtilProvider.get());
        BaseMapFragment_MembersInjector.injectMPrefs(instance, providesPrefsProvider.get());
        BaseMapFragment_MembersInjector.injectMStaticWeatherLocationsRepository(instance, staticWeatherLocationsRepositoryProvider.get());
        ForecastMapFragment_MembersInjector.injectMDataManager(instance, providesDataManagerProvider.get());
        ForecastMapFragment_MembersInjector.injectMWeatherRepository(instance, providesSrfWeatherRepositoryProvider.get());
        ForecastMapFragment_MembersInjector.injectMWeatherLocationRepository(instance, weatherLocationRepository());
        return instance;
    }

    // The weather location repository is built anew for each activity.
    private LocalForecastActivity injectLocalForecastActivity(LocalForecastActivity instance) {
        BaseActivity_MembersInjector.injectMPrefs(instance, providesPrefsProvider.get());
        LocalForecastActivity_MembersInjector.injectMWeatherLocationRepository(instance, weatherLocationRepository());
        return instance;
    }

    // DataManager is shared; the presenter is new for each activity.
    private WarningCenterActivity injectWarningCenterActivity(WarningCenterActivity instance) {
        BaseActivity_MembersInjector.injectMPrefs(instance, providesPrefsProvider.get());
        WarningCenterActivity_MembersInjector.injectDataManager(instance, providesDataManagerProvider.get());
        WarningCenterActivity_MembersInjector.injectPresenter(instance, warningCenterPresenter());
        return instance;
    }

    private BaseMapFragment injectBaseMapFragment(BaseMapFragment instance) {
        BaseMapFragment_MembersInjector.injectMLocationUtil(instance, providesLocationUtilProvider.get());
        BaseMapFragment_MembersInjector.injectMPrefs(instance, providesPrefsProvider.get());
        BaseMapFragment_MembersInjector.injectMStaticWeatherLocationsRepository(instance, staticWeatherLocationsRepositoryProvider.get());
        return instance;
    }

    private BaseActivity injectBaseActivity(BaseActivity instance) {
        BaseActivity_MembersInjector.injectMPrefs(instance, providesPrefsProvider.get());
        return instance;
    }

    private DataManager injectDataManager(DataManager instance) {
        DataManager_MembersInjector.injectMPrefs(instance, providesPrefsProvider.get());
        return instance;
    }

    // Gets the DataBase binding directly, and also the WidgetRepository and widget data source,
    // whose inputs include the persistent database. The WidgetRepository is the same cached object
    // that BaseGridWidgetProvider receives.
    private BaseWidgetConfigureActivity injectBaseWidgetConfigureActivity(
            BaseWidgetConfigureActivity instance) {
        BaseWidgetConfigureActivity_MembersInjector.injectMLocationUtil(instance, providesLocationUtilProvider.get());
        BaseWidgetConfigureActivity_MembersInjector.injectMSrfWeatherRepository(instance, providesSrfWeatherRepositoryProvider.get());
        BaseWidgetConfigureActivity_MembersInjector.injectMDataManager(instance, providesDataManagerProvider.get());
        BaseWidgetConfigureActivity_MembersInjector.injectMPrefs(instance, providesPrefsProvider.get());
        BaseWidgetConfigureActivity_MembersInjector.injectMSrfCdnRepository(instance, srfCdnRepository());
        BaseWidgetConfigureActivity_MembersInjector.injectMDataBase(instance, providesDataBaseProvider.get());
        BaseWidgetConfigureActivity_MembersInjector.injectMWidgetRepository(instance, provideWidgetRepositoryProvider.get());
        BaseWidgetConfigureActivity_MembersInjector.injectMWidgetDataSource(instance, provideLocationWidgetDataSourceProvider.get());
        return instance;
    }

    private GeolocationPageFragment injectGeolocationPageFragment(GeolocationPageFragment instance) {
        GeolocationPageFragment_MembersInjector.injectMLocationUtil(instance, providesLocationUtilProvider.get());
        return instance;
    }

    // All three fields are cached and are the same objects the widget configure activity receives,
    // so configuration and widget updates see one set of instances.
    private BaseGridWidgetProvider injectBaseGridWidgetProvider(BaseGridWidgetProvider instance) {
        BaseGridWidgetProvider_MembersInjector.injectWidgetRepository(instance, provideWidgetRepositoryProvider.get());
        BaseGridWidgetProvider_MembersInjector.injectDataSource(instance, provideLocationWidgetDataSourceProvider.get());
        BaseGridWidgetProvider_MembersInjector.injectForecastSource(instance, provideForecastDataSourceProvider.get());
        return instance;
    }

    // The first Analytics lookup may build the tracking repository, the tracking API and, if not
    // yet created, the Retrofit and OkHttp chain.
    private VideoActivity injectVideoActivity(VideoActivity instance) {
        VideoActivity_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
        return instance;
    }

    // Eight fields. Only the presenter is new for each fragment; UserSettings,
    // LocalAlarmRegionManager and LocationOnBoarding are the cached instances that other bindings
    // in this class also use.
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectLocalAlarmRegionManager(instance, provideCurrentAlarmRegionManagerProvider.get());
        SettingsFragment_MembersInjector.injectPushNotificationManager(instance, providePushNotificationManagerProvider.get());
        SettingsFragment_MembersInjector.injectPrefs(instance, providesPrefsProvider.get());
        SettingsFragment_MembersInjector.injectWeatherRepository(instance, providesSrfWeatherRepositoryProvider.get());
        SettingsFragment_MembersInjector.injectUserSettings(instance, providesUserSettingsProvider.get());
        SettingsFragment_MembersInjector.injectLocationUtil(instance, providesLocationUtilProvider.get());
        SettingsFragment_MembersInjector.injectPresenter(instance, settingsPresenter());
        SettingsFragment_MembersInjector.injectLocationOnBoarding(instance, provideLocationOnboardingProvider.get());
        return instance;
    }

    private SRFUrlTileProvider injectSRFUrlTileProvider(SRFUrlTileProvider instance) {
        SRFUrlTileProvider_MembersInjector.injectClient(instance, provideOkHttpClientProvider.get());
        return instance;
    }

    // Both fields are shared with SearchFragment and LocalForecastFragment.
    private PushDialogFragment injectPushDialogFragment(PushDialogFragment instance) {
        PushDialogFragment_MembersInjector.injectMWeatherRepository(instance, providesSrfWeatherRepositoryProvider.get());
        PushDialogFragment_MembersInjector.injectMPushNotificationManager(instance, providePushNotificationManagerProvider.get());
        return instance;
    }

    // The same cached LocationOnBoarding that Home and SettingsFragment hold.
    private LocalPushDialogFragment injectLocalPushDialogFragment(LocalPushDialogFragment instance) {
        LocalPushDialogFragment_MembersInjector.injectLocationOnBoarding(instance, provideLocationOnboardingProvider.get());
        return instance;
    }

    // Shares the cached LocationOnBoarding and LocationUtil with Home and SettingsFragment.
    private BackgroundLocationDialogFragment injectBackgroundLocationDialogFragment(
            BackgroundLocationDialogFragment instance) {
        BackgroundLocationDialogFragment_MembersInjector.injectLocationOnBoarding(instance, provideLocationOnboardingProvider.get());
        BackgroundLocationDialogFragment_MembersInjector.injectLocationUtil(instance, providesLocationUtilProvider.get());
        return instance;
    }

    // Collects module instances. Only appModule is mandatory; the other three fall back to their
    // default constructors in build.
    public static final class Builder {
        private AppModule appModule;

        private RestModule restModule;

        private PersistentModule persistentModule;

        private AnalyticsModule analyticsModule;

        private Builder() {
        }

        /**
         * checkNotNull throws NullPointerException on null, so null cannot be passed to fall back
         * to a default; leaving the setter uncalled is the only way to use a default.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder restModule(RestModule restModule) {
            this.restModule = Preconditions.checkNotNull(restModule);
            return this;
        }

        public Builder persistentModule(PersistentModule persistentModule) {
            this.persistentModule = Preconditions.checkNotNull(persistentModule);
            return this;
        }

        public Builder analyticsModule(AnalyticsModule analyticsModule) {
            this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
            return this;
        }

        /**
         * Throws IllegalStateException if appModule was never set. Each build call creates a new
         * component with its own provider caches, so two builds give two independent sets of
         * single instances.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // Defaults are stored in the builder's own fields, so a second build on the same
            // Builder reuses these default module objects.
            if (restModule == null) {
                this.restModule = new RestModule();
            }
            if (persistentModule == null) {
                this.persistentModule = new PersistentModule();
            }
            if (analyticsModule == null) {
                this.analyticsModule = new AnalyticsModule();
            }
            return new DaggerAppComponent(appModule, restModule, persistentModule, analyticsModule);
        }
    }
}
