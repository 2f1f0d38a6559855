/*
 * Implements Dagger's MembersInjector for Home: it holds one Provider per injected field and, in
 * injectMembers, asks each for a value and writes it into the instance. The Prefs value is set
 * through BaseActivity_MembersInjector before the Home fields. Each other field goes through a
 * static helper that assigns the field directly. This direct access is why Home's injected fields
 * are package-private rather than private.
 */
package ch.srf.meteo.activities;

import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.onboarding.LocationOnBoarding;
import ch.srf.meteo.persistent.migration.SearchWeatherLocationMigrationExecutor;
import ch.srf.meteo.push.PushNotificationManager;
import ch.srf.meteo.survey.SurveyManager;
import ch.srf.meteo.util.AppLifecycleObserver;
import ch.srf.meteo.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Home_MembersInjector implements MembersInjector<Home> {
  /**
   * Provider for the base-class Prefs field, the only value not written into a Home field by this
   * class.
   */
  private final Provider<Prefs> mPrefsProvider;

  private final Provider<PushNotificationManager> mPushNotificationManagerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<LocationOnBoarding> mLocationOnBoardingProvider;

  private final Provider<SearchWeatherLocationMigrationExecutor> mSearchWeatherLocationMigrationExecutorProvider;

  private final Provider<AppLifecycleObserver> mAppLifecycleObserverProvider;

  private final Provider<LocationUtil> mLocationUtilProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  /**
   * Providers are stored as given; no value is fetched until injectMembers runs.
   */
  public Home_MembersInjector(
      Provider<Prefs> mPrefsProvider,
      Provider<PushNotificationManager> mPushNotificationManagerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<LocationOnBoarding> mLocationOnBoardingProvider,
      Provider<SearchWeatherLocationMigrationExecutor> mSearchWeatherLocationMigrationExecutorProvider,
      Provider<AppLifecycleObserver> mAppLifecycleObserverProvider,
      Provider<LocationUtil> mLocationUtilProvider,
      Provider<SurveyManager> surveyManagerProvider) {
    this.mPrefsProvider = mPrefsProvider;
    this.mPushNotificationManagerProvider = mPushNotificationManagerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mLocationOnBoardingProvider = mLocationOnBoardingProvider;
    this.mSearchWeatherLocationMigrationExecutorProvider = mSearchWeatherLocationMigrationExecutorProvider;
    this.mAppLifecycleObserverProvider = mAppLifecycleObserverProvider;
    this.mLocationUtilProvider = mLocationUtilProvider;
    this.surveyManagerProvider = surveyManagerProvider;
  }

  /**
   * Factory taking the providers in the same order as the constructor and passing them through
   * unchanged.
   */
  public static MembersInjector<Home> create(Provider<Prefs> mPrefsProvider,
      Provider<PushNotificationManager> mPushNotificationManagerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<LocationOnBoarding> mLocationOnBoardingProvider,
      Provider<SearchWeatherLocationMigrationExecutor> mSearchWeatherLocationMigrationExecutorProvider,
      Provider<AppLifecycleObserver> mAppLifecycleObserverProvider,
      Provider<LocationUtil> mLocationUtilProvider, Provider<SurveyManager> surveyManagerProvider) {
    return new Home_MembersInjector(mPrefsProvider, mPushNotificationManagerProvider, mDataManagerProvider, mLocationOnBoardingProvider, mSearchWeatherLocationMigrationExecutorProvider, mAppLifecycleObserverProvider, mLocationUtilProvider, surveyManagerProvider);
  }

  @Override
  public void injectMembers(Home instance) {
    // get() is called on every provider for each injection, in this fixed order with the base
    // field first, so each injected Home receives whatever its providers return at that moment.
    BaseActivity_MembersInjector.injectMPrefs(instance, mPrefsProvider.get());
    injectMPushNotificationManager(instance, mPushNotificationManagerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMLocationOnBoarding(instance, mLocationOnBoardingProvider.get());
    injectMSearchWeatherLocationMigrationExecutor(instance, mSearchWeatherLocationMigrationExecutorProvider.get());
    injectMAppLifecycleObserver(instance, mAppLifecycleObserverProvider.get());
    injectMLocationUtil(instance, mLocationUtilProvider.get());
    injectSurveyManager(instance, surveyManagerProvider.get());
  }

  /**
   * The static helpers write straight into Home's package-private fields and need no injector
   * instance, so a single field can be set on its own.
   */
  public static void injectMPushNotificationManager(Home instance,
      PushNotificationManager mPushNotificationManager) {
    instance.mPushNotificationManager = mPushNotificationManager;
  }

  public static void injectMDataManager(Home instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMLocationOnBoarding(Home instance, LocationOnBoarding mLocationOnBoarding) {
    instance.mLocationOnBoarding = mLocationOnBoarding;
  }

  public static void injectMSearchWeatherLocationMigrationExecutor(Home instance,
      SearchWeatherLocationMigrationExecutor mSearchWeatherLocationMigrationExecutor) {
    instance.mSearchWeatherLocationMigrationExecutor = mSearchWeatherLocationMigrationExecutor;
  }

  public static void injectMAppLifecycleObserver(Home instance,
      AppLifecycleObserver mAppLifecycleObserver) {
    instance.mAppLifecycleObserver = mAppLifecycleObserver;
  }

  public static void injectMLocationUtil(Home instance, LocationUtil mLocationUtil) {
    instance.mLocationUtil = mLocationUtil;
  }

  public static void injectSurveyManager(Home instance, SurveyManager surveyManager) {
    instance.surveyManager = surveyManager;
  }
}
