/*
 * Dagger module that supplies the app-wide objects: the application Context, preference stores,
 * the database and data manager, location and onboarding helpers, push and notification managers
 * and the widget repository. Most providers are @Singleton, so the component keeps one instance of
 * each. provideAssetHelper and provideNotificationManagerCompat are unscoped and run on every
 * request. Dependencies flow between providers through their parameters; for example, Context
 * feeds Prefs, which in turn feeds OnBoardingManager, SurveyManager, LocationOnBoarding and
 * WidgetRepository.
 */
package ch.srf.meteo.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import ch.srf.meteo.data.AssetHelper;
import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.data.local.UserSettings;
import ch.srf.meteo.data.local.UserSettingsPrefs;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.data.remote.okhttp.ConnectionPoolCleaner;
import ch.srf.meteo.location.LocalAlarmRegionManager;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.onboarding.LocationOnBoarding;
import ch.srf.meteo.onboarding.OnBoardingManager;
import ch.srf.meteo.onboarding.OnBoardingPrefs;
import ch.srf.meteo.persistent.ForecastDataSource;
import ch.srf.meteo.persistent.LocationWidgetDataSource;
import ch.srf.meteo.push.PushNotificationManager;
import ch.srf.meteo.sql.DataBase;
import ch.srf.meteo.survey.SurveyManager;
import ch.srf.meteo.util.AppLifecycleObserver;
import ch.srf.meteo.util.Prefs;
import ch.srf.meteo.util.WeatherIconUtil;
import ch.srf.meteo.widget.homescreen.WidgetRepository;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module to provide the roots components.
 */
@dagger.Module
public class AppModule {

    /**
     * Name of the SharedPreferences file behind UserSettings; changing it would leave users with
     * an empty settings file.
     */
    private static final String PREFS_USERSETTINGS = "user_settings";

    /**
     * Kept so that providers can reach the application context and its shared preferences without
     * taking a Context parameter.
     */
    private final Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides @Singleton
    public Context provideContext() {
        // Returns the application context rather than an activity context, so singletons that keep
        // it hold the app-wide context.
        return mApplication.getApplicationContext();
    }

    @Provides @Singleton
    public Prefs providesPrefs(Context context) {
        return new Prefs (context);
    }

    @Provides @Singleton
    UserSettings providesUserSettings() {
        // MODE_PRIVATE limits the file to this app; UserSettingsPrefs then reads and writes
        // through this SharedPreferences.
        SharedPreferences sharedPreferences = mApplication.getSharedPreferences(PREFS_USERSETTINGS, Context.MODE_PRIVATE);
        return new UserSettingsPrefs(sharedPreferences);
    }

    @Provides @Singleton
    public OnBoardingPrefs providesOnBoardingPrefs(Context context) {
        return new OnBoardingPrefs(context);
    }

    @Provides @Singleton
    public OnBoardingManager provideOnBoardingManager(OnBoardingPrefs onBoardingPrefs, Prefs prefs, PushNotificationManager pushNotificationManager) {
        return new OnBoardingManager(onBoardingPrefs, prefs, pushNotificationManager);
    }

    @Provides @Singleton
    public SurveyManager provideSurveyManager(Context context, Prefs prefs) {
        return new SurveyManager(context, prefs);
    }

    @Provides @Singleton
    public DataBase providesDataBase(Context context) {
        // The instance comes from DataBase's own static getInstance rather than from a
        // constructor; @Singleton only caches what that method returns.
        return DataBase.getInstance (context);
    }

    @Provides @Singleton
    public DataManager providesDataManager(Context context) {
        // Like the database, the DataManager comes from its own static getInstance.
        return DataManager.getInstance(context);
    }

    @Provides @Singleton
    public LocationUtil providesLocationUtil() {
        return new LocationUtil();
    }

    @Provides @Singleton
    public WidgetRepository provideWidgetRepository(LocationUtil locationUtil,
                                                    SrfWeatherRepository srfWeatherRepository,
                                                    LocationWidgetDataSource dataSource,
                                                    ForecastDataSource forecastDataSource,
                                                    Prefs prefs,
                                                    DataBase dataBase,
                                                    ConnectionPoolCleaner connectionPoolCleaner) {
        // Needs seven collaborators, among them the weather repository, two local data sources and
        // the connection pool cleaner, all resolved before this runs.
        return new WidgetRepository(locationUtil, srfWeatherRepository, dataSource, forecastDataSource, prefs, dataBase, connectionPoolCleaner);
    }

    @Provides @Singleton
    public WeatherIconUtil provideWeatherIconUtil(Context context) {
        return new WeatherIconUtil(context);
    }

    @Provides @Singleton
    public AppLifecycleObserver provideAppLifeCycleObserver() {
        return new AppLifecycleObserver();
    }

    /**
     * Not scoped, so each injection point gets a new AssetHelper built around the application
     * context.
     */
    @Provides
    public AssetHelper provideAssetHelper() {
        return new AssetHelper(mApplication.getApplicationContext());
    }

    /**
     * The NotificationManagerCompat argument comes from the unscoped
     * provideNotificationManagerCompat below.
     */
    @Provides @Singleton
    public PushNotificationManager providePushNotificationManager(SrfWeatherRepository srfWeatherRepository,
                                                                  UserSettings userSettings,
                                                                  NotificationManagerCompat notificationManager) {
        return new PushNotificationManager(srfWeatherRepository, userSettings, notificationManager);
    }

    @Provides @Singleton
    public LocalAlarmRegionManager provideCurrentAlarmRegionManager(Context context,
                                                                    LocationUtil locationUtil,
                                                                    UserSettings userSettings) {
        // Takes the singleton LocationUtil, so it shares one instance with the widget repository
        // and location onboarding.
        return new LocalAlarmRegionManager(context, locationUtil, userSettings);
    }

    @Provides @Singleton
    public LocationOnBoarding provideLocationOnboarding(Context context,
                                                        LocationUtil locationUtil,
                                                        LocalAlarmRegionManager localAlarmRegionManager,
                                                        UserSettings userSettings,
                                                        Prefs prefs) {
        return new LocationOnBoarding(context, locationUtil, localAlarmRegionManager, userSettings, prefs);
    }

    /**
     * Unscoped, so NotificationManagerCompat.from is called again for each dependent, wrapping the
     * given context.
     */
    @Provides
    public NotificationManagerCompat provideNotificationManagerCompat(Context context) {
        return NotificationManagerCompat.from(context);
    }
}
