package ch.srf.meteo.ui.home;

import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.onboarding.OnBoardingManager;
import ch.srf.meteo.onboarding.OnBoardingPrefs;
import ch.srf.meteo.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills four HomeFragment fields in a fixed order: prefs, on-boarding manager, on-boarding prefs,
 * then location util. Each provider is queried once per injectMembers call.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Prefs> mPrefsProvider;

  private final Provider<OnBoardingManager> mOnBoardingManagerProvider;

  private final Provider<OnBoardingPrefs> mOnBoardingPrefsProvider;

  private final Provider<LocationUtil> mLocationUtilProvider;

  public HomeFragment_MembersInjector(
      Provider<Prefs> mPrefsProvider,
      Provider<OnBoardingManager> mOnBoardingManagerProvider,
      Provider<OnBoardingPrefs> mOnBoardingPrefsProvider,
      Provider<LocationUtil> mLocationUtilProvider) {
    this.mPrefsProvider = mPrefsProvider;
    this.mOnBoardingManagerProvider = mOnBoardingManagerProvider;
    this.mOnBoardingPrefsProvider = mOnBoardingPrefsProvider;
    this.mLocationUtilProvider = mLocationUtilProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<Prefs> mPrefsProvider,
      Provider<OnBoardingManager> mOnBoardingManagerProvider,
      Provider<OnBoardingPrefs> mOnBoardingPrefsProvider,
      Provider<LocationUtil> mLocationUtilProvider) {
    return new HomeFragment_MembersInjector(
        mPrefsProvider,
        mOnBoardingManagerProvider,
        mOnBoardingPrefsProvider,
        mLocationUtilProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Until this runs, the four fragment fields remain unset, so fragment code reading them has to
    // run after injection.
    injectMPrefs(instance, mPrefsProvider.get());
    injectMOnBoardingManager(instance, mOnBoardingManagerProvider.get());
    injectMOnBoardingPrefs(instance, mOnBoardingPrefsProvider.get());
    injectMLocationUtil(instance, mLocationUtilProvider.get());
  }

  /**
   * Injects the mPrefs field in the {@link
   * ch.srf.meteo.ui.home.HomeFragment} object
   *
   * @param instance the object to inject: fragment
   * @param mPrefs the field to inject: mPrefs
   */
  public static void injectMPrefs(HomeFragment instance, Prefs mPrefs) {
    // These setters write fields directly, so the matching HomeFragment fields must not become
    // private.
    instance.mPrefs = mPrefs;
  }

  /**
   * Injects the mOnBoardingManager field in the {@link
   * ch.srf.meteo.ui.home.HomeFragment} object
   *
   * @param instance the object to inject: fragment
   * @param mOnBoardingManager the field to inject: mOnBoardingManager
   */
  public static void injectMOnBoardingManager(HomeFragment instance,
      OnBoardingManager mOnBoardingManager) {
    instance.mOnBoardingManager = mOnBoardingManager;
  }

  /**
   * Injects the mOnBoardingPrefs field in the {@link
   * ch.srf.meteo.ui.home.HomeFragment} object
   *
   * @param instance the object to inject: fragment
   * @param mOnBoardingPrefs the field to inject: mOnBoardingPrefs
   */
  public static void injectMOnBoardingPrefs(HomeFragment instance,
      OnBoardingPrefs mOnBoardingPrefs) {
    instance.mOnBoardingPrefs = mOnBoardingPrefs;
  }

  /**
   * Injects the mLocationUtil field in the {@link
   * ch.srf.meteo.ui.home.HomeFragment} object
   *
   * @param instance the object to inject: fragment
   * @param mLocationUtil the field to inject: mLocationUtil
   */
  public static void injectMLocationUtil(HomeFragment instance, LocationUtil mLocationUtil) {
    instance.mLocationUtil = mLocationUtil;
  }
}
