/*
 * Assembles SrfWeatherRepository for injection. get() pulls Prefs, the SrfWeatherAPI and
 * PersistentDataBase from three providers and hands them to
 * RestModule.providesSrfWeatherRepository, which builds the repository with the database's
 * weather-location DAO. The API provider in turn depends on Retrofit and OkHttp, so asking for the
 * repository also pulls the network chain behind it.
 */
package ch.srf.meteo.di;

import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.data.remote.rest.SrfWeatherAPI;
import ch.srf.meteo.persistent.PersistentDataBase;
import ch.srf.meteo.util.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestModule_ProvidesSrfWeatherRepositoryFactory implements Factory<SrfWeatherRepository> {
  private final RestModule module;

  private final Provider<Prefs> prefsProvider;

  private final Provider<SrfWeatherAPI> srfWeatherAPIProvider;

  private final Provider<PersistentDataBase> persistentDataBaseProvider;

  public RestModule_ProvidesSrfWeatherRepositoryFactory(
      RestModule module,
      Provider<Prefs> prefsProvider,
      Provider<SrfWeatherAPI> srfWeatherAPIProvider,
      Provider<PersistentDataBase> persistentDataBaseProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.srfWeatherAPIProvider = srfWeatherAPIProvider;
    this.persistentDataBaseProvider = persistentDataBaseProvider;
  }

  @Override
  public SrfWeatherRepository get() {
    // The providers are resolved in argument order before the module runs, so a failure building
    // the API or the database surfaces here before any repository exists.
    return providesSrfWeatherRepository(module, prefsProvider.get(), srfWeatherAPIProvider.get(), persistentDataBaseProvider.get());
  }

  public static RestModule_ProvidesSrfWeatherRepositoryFactory create(
      RestModule module,
      Provider<Prefs> prefsProvider,
      Provider<SrfWeatherAPI> srfWeatherAPIProvider,
      Provider<PersistentDataBase> persistentDataBaseProvider) {
    return new RestModule_ProvidesSrfWeatherRepositoryFactory(module, prefsProvider, srfWeatherAPIProvider, persistentDataBaseProvider);
  }

  public static SrfWeatherRepository providesSrfWeatherRepository(
      RestModule instance, Prefs prefs, SrfWeatherAPI api, PersistentDataBase persistentDataBase) {
    // Rejects a null result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.providesSrfWeatherRepository(prefs, api, persistentDataBase));
  }
}
