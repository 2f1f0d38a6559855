/*
 * Copies five dependencies, each fetched from its own Provider, into the matching fields of a
 * SearchQuickLinksFragment. The create factory and the constructor only keep the providers, and no
 * dependency is fetched at that point. injectMembers then calls get() on each provider once and
 * passes each result to the static setter for that field. The static setters write straight into
 * the fragment's fields, so those fields must be reachable from this package, and each setter can
 * be called on its own to set one field.
 */
package ch.srf.meteo.fragments;

import ch.srf.meteo.data.location.SearchRepository;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.onboarding.OnBoardingManager;
import ch.srf.meteo.push.PushNotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchQuickLinksFragment_MembersInjector implements MembersInjector<SearchQuickLinksFragment> {
  /**
   * Each provider is kept instead of its value, so every injectMembers call asks it again. Whether
   * that yields a new or a shared object depends on how the provider is bound.
   */
  private final Provider<OnBoardingManager> mOnBoardingManagerProvider;

  private final Provider<LocationUtil> mLocationUtilProvider;

  private final Provider<SrfWeatherRepository> mWeatherRepositoryProvider;

  private final Provider<PushNotificationManager> mPushNotificationManagerProvider;

  private final Provider<SearchRepository> mSearchRepositoryProvider;

  public SearchQuickLinksFragment_MembersInjector(
      Provider<OnBoardingManager> mOnBoardingManagerProvider,
      Provider<LocationUtil> mLocationUtilProvider,
      Provider<SrfWeatherRepository> mWeatherRepositoryProvider,
      Provider<PushNotificationManager> mPushNotificationManagerProvider,
      Provider<SearchRepository> mSearchRepositoryProvider) {
    this.mOnBoardingManagerProvider = mOnBoardingManagerProvider;
    this.mLocationUtilProvider = mLocationUtilProvider;
    this.mWeatherRepositoryProvider = mWeatherRepositoryProvider;
    this.mPushNotificationManagerProvider = mPushNotificationManagerProvider;
    this.mSearchRepositoryProvider = mSearchRepositoryProvider;
  }

  /**
   * Wraps the constructor and returns the injector as the MembersInjector interface type, so
   * callers depend only on injectMembers.
   */
  public static MembersInjector<SearchQuickLinksFragment> create(
      Provider<OnBoardingManager> mOnBoardingManagerProvider,
      Provider<LocationUtil> mLocationUtilProvider,
      Provider<SrfWeatherRepository> mWeatherRepositoryProvider,
      Provider<PushNotificationManager> mPushNotificationManagerProvider,
      Provider<SearchRepository> mSearchRepositoryProvider) {
    return new SearchQuickLinksFragment_MembersInjector(
        mOnBoardingManagerProvider,
        mLocationUtilProvider,
        mWeatherRepositoryProvider,
        mPushNotificationManagerProvider,
        mSearchRepositoryProvider);
  }

  /**
   * Fields are filled in a fixed order. If one provider's get() throws, the fields before it are
   * already set and the ones after it stay as they were.
   */
  @Override
  public void injectMembers(SearchQuickLinksFragment instance) {
    injectMOnBoardingManager(instance, mOnBoardingManagerProvider.get());
    injectMLocationUtil(instance, mLocationUtilProvider.get());
    injectMWeatherRepository(instance, mWeatherRepositoryProvider.get());
    injectMPushNotificationManager(instance, mPushNotificationManagerProvider.get());
    injectMSearchRepository(instance, mSearchRepositoryProvider.get());
  }

  /**
   * Overwrites the field with whatever is passed, null included, with no check. This setter and
   * the four below follow the same pattern.
   */
  public static void injectMOnBoardingManager(
      SearchQuickLinksFragment instance, OnBoardingManager mOnBoardingManager) {
    instance.mOnBoardingManager = mOnBoardingManager;
  }

  public static void injectMLocationUtil(
      SearchQuickLinksFragment instance, LocationUtil mLocationUtil) {
    instance.mLocationUtil = mLocationUtil;
  }

  public static void injectMWeatherRepository(
      SearchQuickLinksFragment instance, SrfWeatherRepository mWeatherRepository) {
    instance.mWeatherRepository = mWeatherRepository;
  }

  public static void injectMPushNotificationManager(
      SearchQuickLinksFragment instance, PushNotificationManager mPushNotificationManager) {
    instance.mPushNotificationManager = mPushNotificationManager;
  }

  public static void injectMSearchRepository(
      SearchQuickLinksFragment instance, SearchRepository mSearchRepository) {
    instance.mSearchRepository = mSearchRepository;
  }
}
