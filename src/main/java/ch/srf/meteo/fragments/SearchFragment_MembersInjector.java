/*
 * Sets the six @Inject fields of SearchFragment from one Provider each. The providers come in
 * through the constructor or create. injectMembers asks each provider for a value and assigns it
 * straight to the matching field, which works because those fields are package-private and this
 * class is in the same package. The static inject methods let a single field be set on its own.
 */
package ch.srf.meteo.fragments;

import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.data.location.SearchRepository;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.onboarding.OnBoardingManager;
import ch.srf.meteo.push.PushNotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The instance holds no state beyond the six providers, so the same injector can serve many
 * fragments.
 */
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<OnBoardingManager> mOnBoardingManagerProvider;

  private final Provider<LocationUtil> mLocationUtilProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SrfWeatherRepository> mWeatherRepositoryProvider;

  private final Provider<PushNotificationManager> mPushNotificationManagerProvider;

  private final Provider<SearchRepository> mSearchRepositoryProvider;

  public SearchFragment_MembersInjector(
      Provider<OnBoardingManager> mOnBoardingManagerProvider,
      Provider<LocationUtil> mLocationUtilProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<SrfWeatherRepository> mWeatherRepositoryProvider,
      Provider<PushNotificationManager> mPushNotificationManagerProvider,
      Provider<SearchRepository> mSearchRepositoryProvider) {
    this.mOnBoardingManagerProvider = mOnBoardingManagerProvider;
    this.mLocationUtilProvider = mLocationUtilProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mWeatherRepositoryProvider = mWeatherRepositoryProvider;
    this.mPushNotificationManagerProvider = mPushNotificationManagerProvider;
    this.mSearchRepositoryProvider = mSearchRepositoryProvider;
  }

  /**
   * This is equivalent to the constructor, and its parameters are in the same order.
   */
  public static MembersInjector<SearchFragment> create(
      Provider<OnBoardingManager> mOnBoardingManagerProvider,
      Provider<LocationUtil> mLocationUtilProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<SrfWeatherRepository> mWeatherRepositoryProvider,
      Provider<PushNotificationManager> mPushNotificationManagerProvider,
      Provider<SearchRepository> mSearchRepositoryProvider) {
    return new SearchFragment_MembersInjector(mOnBoardingManagerProvider, mLocationUtilProvider, mDataManagerProvider, mWeatherRepositoryProvider, mPushNotificationManagerProvider, mSearchRepositoryProvider);
  }

  /**
   * get is called once per field per injection. Whether two fragments share an instance depends on
   * the provider's scope, not on this class.
   */
  @Override
  public void injectMembers(SearchFragment instance) {
    // Fields are set in declaration order. None of the setters reads any other field, so the order
    // has no effect.
    injectMOnBoardingManager(instance, mOnBoardingManagerProvider.get());
    injectMLocationUtil(instance, mLocationUtilProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMWeatherRepository(instance, mWeatherRepositoryProvider.get());
    injectMPushNotificationManager(instance, mPushNotificationManagerProvider.get());
    injectMSearchRepository(instance, mSearchRepositoryProvider.get());
  }

  /**
   * Assigns directly with no null check, so whatever value is passed, including null, is stored as
   * given.
   */
  public static void injectMOnBoardingManager(SearchFragment instance, OnBoardingManager mOnBoardingManager) {
    instance.mOnBoardingManager = mOnBoardingManager;
  }

  public static void injectMLocationUtil(SearchFragment instance, LocationUtil mLocationUtil) {
    instance.mLocationUtil = mLocationUtil;
  }

  public static void injectMDataManager(SearchFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMWeatherRepository(SearchFragment instance, SrfWeatherRepository mWeatherRepository) {
    instance.mWeatherRepository = mWeatherRepository;
  }

  public static void injectMPushNotificationManager(SearchFragment instance, PushNotificationManager mPushNotificationManager) {
    instance.mPushNotificationManager = mPushNotificationManager;
  }

  public static void injectMSearchRepository(SearchFragment instance, SearchRepository mSearchRepository) {
    instance.mSearchRepository = mSearchRepository;
  }
}
