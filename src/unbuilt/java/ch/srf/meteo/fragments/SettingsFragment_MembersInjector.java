/*
 * Fills SettingsFragment's three injected fields from providers. injectMembers takes one value
 * from each provider per call and assigns it through the static inject methods. Those methods
 * write the package-private fields directly, so the fragment must be in the same package.
 */
package ch.srf.meteo.fragments;

import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.onboarding.OnBoardingManager;
import ch.srf.meteo.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<OnBoardingManager> mOnBoardingManagerProvider;

  private final Provider<Prefs> mPrefsProvider;

  private final Provider<SrfWeatherRepository> mWeatherRepositoryProvider;

  public SettingsFragment_MembersInjector(
      Provider<OnBoardingManager> mOnBoardingManagerProvider,
      Provider<Prefs> mPrefsProvider,
      Provider<SrfWeatherRepository> mWeatherRepositoryProvider) {
    this.mOnBoardingManagerProvider = mOnBoardingManagerProvider;
    this.mPrefsProvider = mPrefsProvider;
    this.mWeatherRepositoryProvider = mWeatherRepositoryProvider;
  }

  /**
   * Factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<OnBoardingManager> mOnBoardingManagerProvider,
      Provider<Prefs> mPrefsProvider,
      Provider<SrfWeatherRepository> mWeatherRepositoryProvider) {
    return new SettingsFragment_MembersInjector(
        mOnBoardingManagerProvider, mPrefsProvider, mWeatherRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Each call draws get() from all three providers, so the providers decide whether instances
    // are shared between fragments.
    injectMOnBoardingManager(instance, mOnBoardingManagerProvider.get());
    injectMPrefs(instance, mPrefsProvider.get());
    injectMWeatherRepository(instance, mWeatherRepositoryProvider.get());
  }

  public static void injectMOnBoardingManager(
      SettingsFragment instance, OnBoardingManager mOnBoardingManager) {
    // These static setters let one field be set without touching the other providers.
    instance.mOnBoardingManager = mOnBoardingManager;
  }

  public static void injectMPrefs(SettingsFragment instance, Prefs mPrefs) {
    instance.mPrefs = mPrefs;
  }

  public static void injectMWeatherRepository(
      SettingsFragment instance, SrfWeatherRepository mWeatherRepository) {
    instance.mWeatherRepository = mWeatherRepository;
  }
}
