/*
 * Dagger members injector for ForecastMapFragment. It holds six providers, and injectMembers takes
 * one instance from each. The location utility, prefs and static locations repository are written
 * through BaseMapFragment_MembersInjector's static methods. The data manager, weather repository
 * and location repository are written by this class's own static methods. Callers can use create
 * or the constructor with the same six providers in the same order.
 */
package ch.srf.meteo.fragments;

import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.data.location.StaticWeatherLocationsRepository;
import ch.srf.meteo.data.location.WeatherLocationRepository;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForecastMapFragment_MembersInjector implements MembersInjector<ForecastMapFragment> {
  private final Provider<LocationUtil> mLocationUtilProvider;
  private final Provider<Prefs> mPrefsProvider;
  private final Provider<StaticWeatherLocationsRepository> mStaticWeatherLocationsRepositoryProvider;
  private final Provider<DataManager> mDataManagerProvider;
  private final Provider<SrfWeatherRepository> mWeatherRepositoryProvider;
  private final Provider<WeatherLocationRepository> mWeatherLocationRepositoryProvider;

  /**
   * Stores the providers unchanged. No instance is requested until injectMembers runs.
   */
  public ForecastMapFragment_MembersInjector(Provider<LocationUtil> mLocationUtilProvider,
      Provider<Prefs> mPrefsProvider,
      Provider<StaticWeatherLocationsRepository> mStaticWeatherLocationsRepositoryProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<SrfWeatherRepository> mWeatherRepositoryProvider,
      Provider<WeatherLocationRepository> mWeatherLocationRepositoryProvider) {
    this.mLocationUtilProvider = mLocationUtilProvider;
    this.mPrefsProvider = mPrefsProvider;
    this.mStaticWeatherLocationsRepositoryProvider = mStaticWeatherLocationsRepositoryProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mWeatherRepositoryProvider = mWeatherRepositoryProvider;
    this.mWeatherLocationRepositoryProvider = mWeatherLocationRepositoryProvider;
  }

  public static MembersInjector<ForecastMapFragment> create(
      Provider<LocationUtil> mLocationUtilProvider, Provider<Prefs> mPrefsProvider,
      Provider<StaticWeatherLocationsRepository> mStaticWeatherLocationsRepositoryProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<SrfWeatherRepository> mWeatherRepositoryProvider,
      Provider<WeatherLocationRepository> mWeatherLocationRepositoryProvider) {
    return new ForecastMapFragment_MembersInjector(mLocationUtilProvider, mPrefsProvider, mStaticWeatherLocationsRepositoryProvider, mDataManagerProvider, mWeatherRepositoryProvider, mWeatherLocationRepositoryProvider);
  }

  @Override
  public void injectMembers(ForecastMapFragment instance) {
    // The fields declared on the base map fragment are set first through its injector, then the
    // three fields ForecastMapFragment declares itself. Each provider is queried once per call.
    BaseMapFragment_MembersInjector.injectMLocationUtil(instance, mLocationUtilProvider.get());
    BaseMapFragment_MembersInjector.injectMPrefs(instance, mPrefsProvider.get());
    BaseMapFragment_MembersInjector.injectMStaticWeatherLocationsRepository(instance, mStaticWeatherLocationsRepositoryProvider.get());
    // The fragment field is mWeatherRepository but has the type SrfWeatherRepository, and it is
    // fed by mWeatherRepositoryProvider.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMWeatherRepository(instance, mWeatherRepositoryProvider.get());
    injectMWeatherLocationRepository(instance, mWeatherLocationRepositoryProvider.get());
  }

  public static void injectMDataManager(ForecastMapFragment instance, DataManager mDataManager) {
    // A direct assignment that relies on the field being visible within this package.
    instance.mDataManager = mDataManager;
  }

  public static void injectMWeatherRepository(ForecastMapFragment instance,
      SrfWeatherRepository mWeatherRepository) {
    instance.mWeatherRepository = mWeatherRepository;
  }

  public static void injectMWeatherLocationRepository(ForecastMapFragment instance,
      WeatherLocationRepository mWeatherLocationRepository) {
    // The last field set by injectMembers. Like the other two, it can also be called alone to set
    // just this field.
    instance.mWeatherLocationRepository = mWeatherLocationRepository;
  }
}
