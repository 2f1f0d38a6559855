/*
 * Sets the listener's mOnBoardingPrefs field, the only member it fills. injectMembers takes a
 * value from the provider on each call and passes it to the static injectMOnBoardingPrefs, which
 * can also assign a chosen value directly.
 */
package ch.srf.meteo.ui.home;

import ch.srf.meteo.onboarding.OnBoardingPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherViewPagerListener_MembersInjector implements MembersInjector<WeatherViewPagerListener> {
  private final Provider<OnBoardingPrefs> mOnBoardingPrefsProvider;

  public WeatherViewPagerListener_MembersInjector(Provider<OnBoardingPrefs> mOnBoardingPrefsProvider) {
    this.mOnBoardingPrefsProvider = mOnBoardingPrefsProvider;
  }

  public static MembersInjector<WeatherViewPagerListener> create(Provider<OnBoardingPrefs> mOnBoardingPrefsProvider) {
    return new WeatherViewPagerListener_MembersInjector(mOnBoardingPrefsProvider);
  }

  @Override
  public void injectMembers(WeatherViewPagerListener instance) {
    injectMOnBoardingPrefs(instance, mOnBoardingPrefsProvider.get());
  }

  public static void injectMOnBoardingPrefs(WeatherViewPagerListener instance,
      OnBoardingPrefs mOnBoardingPrefs) {
    // Writes the package-visible field directly and overwrites any earlier value.
    instance.mOnBoardingPrefs = mOnBoardingPrefs;
  }
}
