/*
 * Dagger factory for WeatherLocationRepository, which needs four dependencies: a SearchRepository,
 * an SrfWeatherRepository, the SrfWeatherAPI and Prefs. The constructor and create only store the
 * four providers, so wiring the factory builds nothing. All resolution happens in get, while
 * newInstance builds the repository directly from objects the caller already holds.
 */
package ch.srf.meteo.data.location;

import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.data.remote.rest.SrfWeatherAPI;
import ch.srf.meteo.util.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherLocationRepository_Factory implements Factory<WeatherLocationRepository> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SrfWeatherRepository> weatherRepositoryProvider;

  private final Provider<SrfWeatherAPI> srfWeatherAPIProvider;

  private final Provider<Prefs> prefsProvider;

  public WeatherLocationRepository_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<SrfWeatherRepository> weatherRepositoryProvider,
      Provider<SrfWeatherAPI> srfWeatherAPIProvider, Provider<Prefs> prefsProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.srfWeatherAPIProvider = srfWeatherAPIProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public WeatherLocationRepository get() {
    // Each call resolves all four providers in the order of the constructor's parameters and
    // builds a new repository. The factory caches nothing, so two calls give two repository
    // objects, though those objects share dependencies whenever the providers return the same
    // instances.
    return newInstance(searchRepositoryProvider.get(), weatherRepositoryProvider.get(), srfWeatherAPIProvider.get(), prefsProvider.get());
  }

  public static WeatherLocationRepository_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SrfWeatherRepository> weatherRepositoryProvider,
      Provider<SrfWeatherAPI> srfWeatherAPIProvider, Provider<Prefs> prefsProvider) {
    return new WeatherLocationRepository_Factory(searchRepositoryProvider, weatherRepositoryProvider, srfWeatherAPIProvider, prefsProvider);
  }

  public static WeatherLocationRepository newInstance(SearchRepository searchRepository,
      SrfWeatherRepository weatherRepository, SrfWeatherAPI srfWeatherAPI, Prefs prefs) {
    // The arguments pass straight through to the constructor in the same order, so a change to
    // WeatherLocationRepository's constructor signature must be mirrored here, in get and in the
    // provider fields.
    return new WeatherLocationRepository(searchRepository, weatherRepository, srfWeatherAPI, prefs);
  }
}
