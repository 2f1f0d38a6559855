/*
 * Fills ForecastMapActivity's injected fields from three providers: the Prefs field is set through
 * BaseActivity's injector, then the two fields declared on the activity are assigned directly.
 * Each injectMembers call asks every provider for a value via get(), so whether instances are
 * shared depends on the providers. The static inject methods write package-private fields, which
 * needs this class to sit in the activity's package.
 */
package ch.srf.meteo.activities;

import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.data.location.StaticWeatherLocationsRepository;
import ch.srf.meteo.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForecastMapActivity_MembersInjector implements MembersInjector<ForecastMapActivity> {
  private final Provider<Prefs> mPrefsProvider;
  private final Provider<DataManager> mDataManagerProvider;
  private final Provider<StaticWeatherLocationsRepository> mStaticWeatherLocationsRepositoryProvider;

  public ForecastMapActivity_MembersInjector(
      Provider<Prefs> mPrefsProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<StaticWeatherLocationsRepository> mStaticWeatherLocationsRepositoryProvider) {
    this.mPrefsProvider = mPrefsProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mStaticWeatherLocationsRepositoryProvider = mStaticWeatherLocationsRepositoryProvider;
  }

  public static MembersInjector<ForecastMapActivity> create(
      Provider<Prefs> mPrefsProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<StaticWeatherLocationsRepository> mStaticWeatherLocationsRepositoryProvider) {
    return new ForecastMapActivity_MembersInjector(mPrefsProvider, mDataManagerProvider, mStaticWeatherLocationsRepositoryProvider);
  }

  @Override
  public void injectMembers(ForecastMapActivity instance) {
    // Prefs is set through the superclass injector because the field belongs to BaseActivity.
    BaseActivity_MembersInjector.injectMPrefs(instance, mPrefsProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMStaticWeatherLocationsRepository(instance, mStaticWeatherLocationsRepositoryProvider.get());
  }

  public static void injectMDataManager(ForecastMapActivity instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMStaticWeatherLocationsRepository(ForecastMapActivity instance,
      StaticWeatherLocationsRepository mStaticWeatherLocationsRepository) {
    instance.mStaticWeatherLocationsRepository = mStaticWeatherLocationsRepository;
  }
}
