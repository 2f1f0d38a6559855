/*
 * Fills the nine injected fields of a LocalForecastFragment from Dagger providers. The
 * constructor, or the static create factory, stores one Provider per dependency and does nothing
 * else. Injection happens only when injectMembers runs: it asks each provider for a value and
 * passes it to a matching static setter that writes the fragment's field directly. The setters
 * write the fields without accessors, so those fields must stay visible to this package. Whether
 * the fragment gets a shared or a new object depends on each provider's scope, because every
 * injectMembers call asks every provider again.
 */
package ch.srf.meteo.fragments;

import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.data.location.SearchRepository;
import ch.srf.meteo.data.location.WeatherLocationRepository;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.onboarding.OnBoardingManager;
import ch.srf.meteo.persistent.ForecastDataSource;
import ch.srf.meteo.push.PushNotificationManager;
import ch.srf.meteo.util.Prefs;
import ch.srf.meteo.util.WeatherIconUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One instance can inject any number of fragments, since it keeps only the providers and no
 * per-fragment state.
 */
public final class LocalForecastFragment_MembersInjector implements MembersInjector<LocalForecastFragment> {
  private final Provider<OnBoardingManager> mOnBoardingManagerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ForecastDataSource> mForecastDataSourceProvider;

  private final Provider<Prefs> mPrefsProvider;

  private final Provider<WeatherIconUtil> mWeatherIconUtilProvider;

  private final Provider<SearchRepository> mSearchRepositoryProvider;

  private final Provider<SrfWeatherRepository> mSrfWeatherRepositoryProvider;

  private final Provider<PushNotificationManager> mPushNotificationManagerProvider;

  private final Provider<WeatherLocationRepository> mWeatherLocationRepositoryProvider;

  /**
   * Only stores the providers; none is asked for a value here, so building this object never
   * creates a dependency.
   */
  public LocalForecastFragment_MembersInjector(
      Provider<OnBoardingManager> mOnBoardingManagerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ForecastDataSource> mForecastDataSourceProvider,
      Provider<Prefs> mPrefsProvider, Provider<WeatherIconUtil> mWeatherIconUtilProvider,
      Provider<SearchRepository> mSearchRepositoryProvider,
      Provider<SrfWeatherRepository> mSrfWeatherRepositoryProvider,
      Provider<PushNotificationManager> mPushNotificationManagerProvider,
      Provider<WeatherLocationRepository> mWeatherLocationRepositoryProvider) {
    this.mOnBoardingManagerProvider = mOnBoardingManagerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mForecastDataSourceProvider = mForecastDataSourceProvider;
    this.mPrefsProvider = mPrefsProvider;
    this.mWeatherIconUtilProvider = mWeatherIconUtilProvider;
    this.mSearchRepositoryProvider = mSearchRepositoryProvider;
    this.mSrfWeatherRepositoryProvider = mSrfWeatherRepositoryProvider;
    this.mPushNotificationManagerProvider = mPushNotificationManagerProvider;
    this.mWeatherLocationRepositoryProvider = mWeatherLocationRepositoryProvider;
  }

  /**
   * Same as the constructor, but returns the MembersInjector interface so callers need not depend
   * on this class's type.
   */
  public static MembersInjector<LocalForecastFragment> create(
      Provider<OnBoardingManager> mOnBoardingManagerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ForecastDataSource> mForecastDataSourceProvider,
      Provider<Prefs> mPrefsProvider, Provider<WeatherIconUtil> mWeatherIconUtilProvider,
      Provider<SearchRepository> mSearchRepositoryProvider,
      Provider<SrfWeatherRepository> mSrfWeatherRepositoryProvider,
      Provider<PushNotificationManager> mPushNotificationManagerProvider,
      Provider<WeatherLocationRepository> mWeatherLocationRepositoryProvider) {
    return new LocalForecastFragment_MembersInjector(mOnBoardingManagerProvider, mDataManagerProvider, mForecastDataSourceProvider, mPrefsProvider, mWeatherIconUtilProvider, mSearchRepositoryProvider, mSrfWeatherRepositoryProvider, mPushNotificationManagerProvider, mWeatherLocationRepositoryProvider);
  }

  /**
   * Fields are set in declaration order, each provider's get() running just before its setter. If
   * a provider throws, the earlier fields are already set and the later ones are left untouched,
   * so a fragment can end up partly injected.
   */
  @Override
  public void injectMembers(LocalForecastFragment instance) {
    injectMOnBoardingManager(instance, mOnBoardingManagerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMForecastDataSource(instance, mForecastDataSourceProvider.get());
    injectMPrefs(instance, mPrefsProvider.get());
    injectMWeatherIconUtil(instance, mWeatherIconUtilProvider.get());
    injectMSearchRepository(instance, mSearchRepositoryProvider.get());
    injectMSrfWeatherRepository(instance, mSrfWeatherRepositoryProvider.get());
    injectMPushNotificationManager(instance, mPushNotificationManagerProvider.get());
    injectMWeatherLocationRepository(instance, mWeatherLocationRepositoryProvider.get());
  }

  /**
   * The static setters can be called on their own to set a single field without any provider. They
   * assign whatever they are given, null included, with no check.
   */
  public static void injectMOnBoardingManager(LocalForecastFragment instance,
      OnBoardingManager mOnBoardingManager) {
    instance.mOnBoardingManager = mOnBoardingManager;
  }

  public static void injectMDataManager(LocalForecastFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMForecastDataSource(LocalForecastFragment instance,
      ForecastDataSource mForecastDataSource) {
    instance.mForecastDataSource = mForecastDataSource;
  }

  public static void injectMPrefs(LocalForecastFragment instance, Prefs mPrefs) {
    instance.mPrefs = mPrefs;
  }

  public static void injectMWeatherIconUtil(LocalForecastFragment instance,
      WeatherIconUtil mWeatherIconUtil) {
    instance.mWeatherIconUtil = mWeatherIconUtil;
  }

  public static void injectMSearchRepository(LocalForecastFragment instance,
      SearchRepository mSearchRepository) {
    instance.mSearchRepository = mSearchRepository;
  }

  public static void injectMSrfWeatherRepository(LocalForecastFragment instance,
      SrfWeatherRepository mSrfWeatherRepository) {
    instance.mSrfWeatherRepository = mSrfWeatherRepository;
  }

  public static void injectMPushNotificationManager(LocalForecastFragment instance,
      PushNotificationManager mPushNotificationManager) {
    instance.mPushNotificationManager = mPushNotificationManager;
  }

  /**
   * The last setter in injectMembers' order, so this field is written only after all eight others
   * succeeded.
   */
  public static void injectMWeatherLocationRepository(LocalForecastFragment instance,
      WeatherLocationRepository mWeatherLocationRepository) {
    instance.mWeatherLocationRepository = mWeatherLocationRepository;
  }
}
