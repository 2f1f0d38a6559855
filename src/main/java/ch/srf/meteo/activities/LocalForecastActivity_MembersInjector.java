/*
 * Dagger members injector for LocalForecastActivity. It holds one provider for each injected
 * dependency, and injectMembers takes a value from each and assigns it. Prefs goes through
 * BaseActivity_MembersInjector.injectMPrefs, since that field comes from BaseActivity, and the
 * repository is then set on the activity's own field.
 */
package ch.srf.meteo.activities;

import ch.srf.meteo.data.location.WeatherLocationRepository;
import ch.srf.meteo.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalForecastActivity_MembersInjector implements MembersInjector<LocalForecastActivity> {
  private final Provider<Prefs> mPrefsProvider;

  private final Provider<WeatherLocationRepository> mWeatherLocationRepositoryProvider;

  public LocalForecastActivity_MembersInjector(
      Provider<Prefs> mPrefsProvider,
      Provider<WeatherLocationRepository> mWeatherLocationRepositoryProvider) {
    this.mPrefsProvider = mPrefsProvider;
    this.mWeatherLocationRepositoryProvider = mWeatherLocationRepositoryProvider;
  }

  public static MembersInjector<LocalForecastActivity> create(
      Provider<Prefs> mPrefsProvider,
      Provider<WeatherLocationRepository> mWeatherLocationRepositoryProvider) {
    return new LocalForecastActivity_MembersInjector(mPrefsProvider, mWeatherLocationRepositoryProvider);
  }

  @Override
  public void injectMembers(LocalForecastActivity instance) {
    BaseActivity_MembersInjector.injectMPrefs(instance, mPrefsProvider.get());
    injectMWeatherLocationRepository(instance, mWeatherLocationRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, which works only because mWeatherLocationRepository is not private
   * and this class shares its package.
   */
  public static void injectMWeatherLocationRepository(LocalForecastActivity instance,
      WeatherLocationRepository mWeatherLocationRepository) {
    instance.mWeatherLocationRepository = mWeatherLocationRepository;
  }
}
