/*
 * Dagger members injector for WeatherPageFragment: injectMembers fills the mWeatherIconUtil field
 * by asking the provider once per call.
 */
package ch.srf.meteo.ui.weatherpage;

import ch.srf.meteo.util.WeatherIconUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherPageFragment_MembersInjector implements MembersInjector<WeatherPageFragment> {
  private final Provider<WeatherIconUtil> mWeatherIconUtilProvider;

  public WeatherPageFragment_MembersInjector(Provider<WeatherIconUtil> mWeatherIconUtilProvider) {
    this.mWeatherIconUtilProvider = mWeatherIconUtilProvider;
  }

  public static MembersInjector<WeatherPageFragment> create(
      Provider<WeatherIconUtil> mWeatherIconUtilProvider) {
    return new WeatherPageFragment_MembersInjector(mWeatherIconUtilProvider);
  }

  @Override
  public void injectMembers(WeatherPageFragment instance) {
    injectMWeatherIconUtil(instance, mWeatherIconUtilProvider.get());
  }

  public static void injectMWeatherIconUtil(
      WeatherPageFragment instance, WeatherIconUtil mWeatherIconUtil) {
    // Direct field assignment, so mWeatherIconUtil must stay non-private in WeatherPageFragment.
    instance.mWeatherIconUtil = mWeatherIconUtil;
  }
}
