/*
 * Dagger Factory that builds SrfWeatherRepository from three dependencies: a Prefs, a
 * SrfWeatherAPI and a WeatherLocationDao, each supplied through a Provider. get pulls one value
 * from each provider and hands them to newInstance. create is the static way to build the factory,
 * and newInstance can also be called directly with ready values, skipping the providers.
 */
package ch.srf.meteo.data.remote;

import ch.srf.meteo.data.remote.rest.SrfWeatherAPI;
import ch.srf.meteo.persistent.WeatherLocationDao;
import ch.srf.meteo.util.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SrfWeatherRepository_Factory implements Factory<SrfWeatherRepository> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<SrfWeatherAPI> srfWeatherAPIProvider;

  private final Provider<WeatherLocationDao> weatherLocationDaoProvider;

  public SrfWeatherRepository_Factory(
      Provider<Prefs> prefsProvider,
      Provider<SrfWeatherAPI> srfWeatherAPIProvider,
      Provider<WeatherLocationDao> weatherLocationDaoProvider) {
    this.prefsProvider = prefsProvider;
    this.srfWeatherAPIProvider = srfWeatherAPIProvider;
    this.weatherLocationDaoProvider = weatherLocationDaoProvider;
  }

  @Override
  public SrfWeatherRepository get() {
    // Providers are read in the constructor's parameter order, and each get yields a new
    // repository.
    return newInstance(
        prefsProvider.get(), srfWeatherAPIProvider.get(), weatherLocationDaoProvider.get());
  }

  public static SrfWeatherRepository_Factory create(
      Provider<Prefs> prefsProvider,
      Provider<SrfWeatherAPI> srfWeatherAPIProvider,
      Provider<WeatherLocationDao> weatherLocationDaoProvider) {
    return new SrfWeatherRepository_Factory(
        prefsProvider, srfWeatherAPIProvider, weatherLocationDaoProvider);
  }

  public static SrfWeatherRepository newInstance(
      Prefs prefs, SrfWeatherAPI srfWeatherAPI, WeatherLocationDao weatherLocationDao) {
    return new SrfWeatherRepository(prefs, srfWeatherAPI, weatherLocationDao);
  }
}
